/*
 * Gson fills the nested reply by reflection: the outer reason and result, then result.data, then
 * data's year and its list of holidays. There are no setters, so these objects are only read after
 * parsing. A key missing from the reply leaves its field null, so callers walking result, data and
 * holidayList must check each level.
 */
package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the holiday list of a year (calendar/year): reason, result.data with the year and
 * its holidays (name and start day as yyyy-MM-dd).
 */
public class jieriBean {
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
        @SerializedName("data")
        private DataDTO data;

        public DataDTO getData() {
            return data;
        }

        public static class DataDTO {
            @SerializedName("year")
            private String year;
            /**
             * The JSON key is the all-lower-case "holidaylist". The annotation, not the field
             * name, decides the match, so renaming the field is harmless but changing the string
             * stops the list from being filled.
             */
            @SerializedName("holidaylist")
            private List<HolidayListDTO> holidayList;

            public String getYear() {
                return year;
            }

            public List<HolidayListDTO> getHolidayList() {
                return holidayList;
            }

            public static class HolidayListDTO {
                @SerializedName("name")
                private String name;
                @SerializedName("startday")
                private String startday;

                public String getName() {
                    return name;
                }

                public String getStartday() {
                    return startday;
                }
            }
        }
    }
}
