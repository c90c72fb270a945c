package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for today in history (todayOnhistory/queryEvent): reason, result as a list of events
 * (day as M/d, date and title).
 */
public class historyBean {
    @SerializedName("reason")
    private String reason;
    /**
     * A list of events, not one object. It is null if the key is missing.
     */
    @SerializedName("result")
    private List<ResultDTO> result;

    public String getReason() {
        return reason;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        /**
         * day is the month and day as M/d.
         */
        @SerializedName("day")
        private String day;
        @SerializedName("date")
        private String date;
        @SerializedName("title")
        private String title;

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }
    }
}
