/*
 * Holds a parsed birthday-password reply: a reason plus one result object of six text fields. Gson
 * fills the fields by their SerializedName keys, since the class has no setters or constructor.
 */
package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the birthday password (birthdayPassword/query): reason, result.
 * advantage and disadvantage are lists joined by 、.
 */
public class MimaBean {
    @SerializedName("reason")
    private String reason;
    /**
     * Null when the reply has no result key, because Gson leaves missing fields unset.
     */
    @SerializedName("result")
    private ResultDTO result;

    public String getReason() {
        return reason;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        @SerializedName("description")
        private String description;
        /**
         * advantage, disadvantage and the other fields stay single strings; nothing here splits
         * the joined lists.
         */
        @SerializedName("advantage")
        private String advantage;
        @SerializedName("disadvantage")
        private String disadvantage;
        @SerializedName("lucky")
        private String lucky;
        @SerializedName("suggest")
        private String suggest;
        @SerializedName("celebrity")
        private String celebrity;

        public String getDescription() {
            return description;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getDisadvantage() {
            return disadvantage;
        }

        public String getLucky() {
            return lucky;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getCelebrity() {
            return celebrity;
        }
    }
}
