/*
 * Gson mapping for a JSON response with top-level reason, result and error_code members, where
 * result is an object whose members are all read as strings. Each @SerializedName gives the exact
 * JSON key, so Java fields can be renamed freely but the annotation values must keep matching the
 * payload. Gson fills the fields by reflection; the getters and setters only expose them and add
 * no logic.
 */
package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

public class XingzuoBean {
    /**
     * The annotation value equals the field name, so it changes nothing now but pins the JSON key
     * if the field is ever renamed.
     */
    @SerializedName("reason")
    private String reason;
    /**
     * Stays null when the response has no result member or it is JSON null, so reading the nested
     * fields needs a null check first.
     */
    @SerializedName("result")
    private ResultDTO result;
    /**
     * Maps the snake_case key error_code onto a camelCase field. As a primitive int it reads 0
     * when the key is absent, so by this field alone a missing code cannot be told apart from a
     * real 0.
     */
    @SerializedName("error_code")
    private int errorCode;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static, so instances need no enclosing XingzuoBean object, which lets Gson build this nested
     * object on its own while parsing result.
     */
    public static class ResultDTO {
        /**
         * Only icon, name and range use plain-word keys here; the rest are short lowercase codes
         * that must be copied exactly, since Gson matches key text case-sensitively, character for
         * character.
         */
        @SerializedName("icon")
        private String icon;
        @SerializedName("name")
        private String name;
        @SerializedName("range")
        private String range;
        @SerializedName("zxtd")
        private String zxtd;
        @SerializedName("sssx")
        private String sssx;
        @SerializedName("zggw")
        private String zggw;
        @SerializedName("yysx")
        private String yysx;
        @SerializedName("zdtz")
        private String zdtz;
        @SerializedName("zgxx")
        private String zgxx;
        @SerializedName("xyys")
        private String xyys;
        @SerializedName("jssw")
        private String jssw;
        @SerializedName("xyhm")
        private String xyhm;
        @SerializedName("kyjs")
        private String kyjs;
        @SerializedName("bx")
        private String bx;
        @SerializedName("yd")
        private String yd;
        @SerializedName("qd")
        private String qd;
        @SerializedName("jbtz")
        private String jbtz;
        @SerializedName("jttz")
        private String jttz;
        @SerializedName("xsfg")
        private String xsfg;
        @SerializedName("gxmd")
        private String gxmd;
        /**
         * Last mapped key of the result object. Gson ignores any JSON member not listed in these
         * annotations rather than failing the parse, and leaves any listed key that is missing as
         * null.
         */
        @SerializedName("zj")
        private String zj;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getZxtd() {
            return zxtd;
        }

        public void setZxtd(String zxtd) {
            this.zxtd = zxtd;
        }

        public String getSssx() {
            return sssx;
        }

        public void setSssx(String sssx) {
            this.sssx = sssx;
        }

        public String getZggw() {
            return zggw;
        }

        public void setZggw(String zggw) {
            this.zggw = zggw;
        }

        public String getYysx() {
            return yysx;
        }

        public void setYysx(String yysx) {
            this.yysx = yysx;
        }

        public String getZdtz() {
            return zdtz;
        }

        public void setZdtz(String zdtz) {
            this.zdtz = zdtz;
        }

        public String getZgxx() {
            return zgxx;
        }

        public void setZgxx(String zgxx) {
            this.zgxx = zgxx;
        }

        public String getXyys() {
            return xyys;
        }

        public void setXyys(String xyys) {
            this.xyys = xyys;
        }

        public String getJssw() {
            return jssw;
        }

        public void setJssw(String jssw) {
            this.jssw = jssw;
        }

        public String getXyhm() {
            return xyhm;
        }

        public void setXyhm(String xyhm) {
            this.xyhm = xyhm;
        }

        public String getKyjs() {
            return kyjs;
        }

        public void setKyjs(String kyjs) {
            this.kyjs = kyjs;
        }

        public String getBx() {
            return bx;
        }

        public void setBx(String bx) {
            this.bx = bx;
        }

        public String getYd() {
            return yd;
        }

        public void setYd(String yd) {
            this.yd = yd;
        }

        public String getQd() {
            return qd;
        }

        public void setQd(String qd) {
            this.qd = qd;
        }

        public String getJbtz() {
            return jbtz;
        }

        public void setJbtz(String jbtz) {
            this.jbtz = jbtz;
        }

        public String getJttz() {
            return jttz;
        }

        public void setJttz(String jttz) {
            this.jttz = jttz;
        }

        public String getXsfg() {
            return xsfg;
        }

        public void setXsfg(String xsfg) {
            this.xsfg = xsfg;
        }

        public String getGxmd() {
            return gxmd;
        }

        public void setGxmd(String gxmd) {
            this.gxmd = gxmd;
        }

        public String getZj() {
            return zj;
        }

        public void setZj(String zj) {
            this.zj = zj;
        }
    }
}
