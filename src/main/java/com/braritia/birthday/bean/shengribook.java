/*
 * Gson fills the outer reason and a flat result of eight text fields by reflection. Each field is
 * only read back through its getter, because nothing writes to it after parsing. A key absent from
 * the reply leaves its field null, so display code should expect null for any of the eight and for
 * result itself.
 */
package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the birthday book (birthdayBook/query): reason, result. inLove and
 * friend name the matching and helping star signs.
 */
public class shengribook {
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

    /**
     * Every field here is a String, including luckyNum. The values can be set on views as they
     * are, with no conversion, and nothing in the class checks their content.
     */
    public static class ResultDTO {
        @SerializedName("nature")
        private String nature;
        @SerializedName("love")
        private String love;
        @SerializedName("money")
        private String money;
        @SerializedName("business")
        private String business;
        @SerializedName("health")
        private String health;
        @SerializedName("luckyNum")
        private String luckyNum;
        @SerializedName("inLove")
        private String inLove;
        @SerializedName("friend")
        private String friend;

        public String getNature() {
            return nature;
        }

        public String getLove() {
            return love;
        }

        public String getMoney() {
            return money;
        }

        public String getBusiness() {
            return business;
        }

        public String getHealth() {
            return health;
        }

        public String getLuckyNum() {
            return luckyNum;
        }

        public String getInLove() {
            return inLove;
        }

        public String getFriend() {
            return friend;
        }
    }
}
