package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one zodiac animal (zodiac/query): reason, result. The result keys are
 * short pinyin initials: sc lucky colours, sz lucky numbers, fw lucky direction, xyh lucky flower,
 * ys character, sy career, aq love, yd strengths.
 */
public class ShenxiaoOneBean {
    /**
     * Compared as a string by the reader of this reply.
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
        @SerializedName("name")
        private String name;
        @SerializedName("sc")
        private String sc;
        /**
         * Lucky numbers are kept as text, not parsed.
         */
        @SerializedName("sz")
        private String sz;
        @SerializedName("fw")
        private String fw;
        @SerializedName("xyh")
        private String xyh;
        @SerializedName("ys")
        private String ys;
        @SerializedName("sy")
        private String sy;
        @SerializedName("aq")
        private String aq;
        /**
         * A key absent from the reply leaves its field null.
         */
        @SerializedName("yd")
        private String yd;

        public String getName() {
            return name;
        }

        public String getSc() {
            return sc;
        }

        public String getSz() {
            return sz;
        }

        public String getFw() {
            return fw;
        }

        public String getXyh() {
            return xyh;
        }

        public String getYs() {
            return ys;
        }

        public String getSy() {
            return sy;
        }

        public String getAq() {
            return aq;
        }

        public String getYd() {
            return yd;
        }
    }
}
