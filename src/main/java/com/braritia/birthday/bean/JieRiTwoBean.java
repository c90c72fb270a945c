/*
 * Holds the parsed almanac reply for one day, which CalendarActivity reads as reason, then result,
 * then data, to fill its date, lunar, suit and avoid texts.
 */
package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the almanac of one day (calendar/day): reason, result.data with the date,
 * weekday, animal year, lunar year and date, and the suit/avoid lists joined by ".".
 */
public class JieRiTwoBean {
    /**
     * CalendarActivity treats the reply as usable only when this equals Success.
     */
    @SerializedName("reason")
    private String reason;
    /**
     * Gson leaves a field null when its key is missing, so result and data can be null in a failed
     * reply.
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
        @SerializedName("data")
        private DataDTO data;

        public DataDTO getData() {
            return data;
        }

        /**
         * Every value is text, the date included, so callers print the values as they come.
         */
        public static class DataDTO {
            @SerializedName("date")
            private String date;
            @SerializedName("weekday")
            private String weekday;
            @SerializedName("animalsYear")
            private String animalsYear;
            @SerializedName("lunarYear")
            private String lunarYear;
            @SerializedName("lunar")
            private String lunar;
            /**
             * Kept as the service's single joined string; CalendarActivity shows it without
             * splitting.
             */
            @SerializedName("suit")
            private String suit;
            @SerializedName("avoid")
            private String avoid;

            public String getDate() {
                return date;
            }

            public String getWeekday() {
                return weekday;
            }

            public String getAnimalsYear() {
                return animalsYear;
            }

            public String getLunarYear() {
                return lunarYear;
            }

            public String getLunar() {
                return lunar;
            }

            public String getSuit() {
                return suit;
            }

            public String getAvoid() {
                return avoid;
            }
        }
    }
}
