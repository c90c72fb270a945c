package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the birthday flower (birthdayFlower/query): reason, result with the birth month,
 * the flower's name, its flower language and a description.
 */
public class huayuBean {
    /**
     * huayuActivity accepts only the exact value "SUCCES".
     */
    @SerializedName("reason")
    private String reason;
    @SerializedName("result")
    private ResultDTO result;

    public String getReason() {
        return reason;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        /**
         * The month is kept as text, the same form the request sends.
         */
        @SerializedName("month")
        private String month;
        @SerializedName("name")
        private String name;
        @SerializedName("language")
        private String language;
        @SerializedName("description")
        private String description;

        public String getMonth() {
            return month;
        }

        public String getName() {
            return name;
        }

        public String getLanguage() {
            return language;
        }

        public String getDescription() {
            return description;
        }
    }
}
