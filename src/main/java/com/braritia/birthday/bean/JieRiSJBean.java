/*
 * Mutable holder for three String values. It is filled either all at once by the three-argument
 * constructor or field by field through setters, with no checks, so nulls are stored as given.
 */
package com.braritia.birthday.bean;

public class JieRiSJBean {
    private String weekdayjr;
    private String lunarjr;
    private String dayjr;

    public JieRiSJBean(String weekdayjr, String lunarjr, String dayjr) {
        this.weekdayjr = weekdayjr;
        this.lunarjr = lunarjr;
        this.dayjr = dayjr;

    }
    /**
     * Leaves all three fields null until the setters are called.
     */
    public JieRiSJBean() { }

    public String getWeekdayjr() {
        return weekdayjr;
    }

    public void setWeekdayjr(String weekdayjr) {
        this.weekdayjr = weekdayjr;
    }

    public String getLunarjr() {
        return lunarjr;
    }

    public void setLunarjr(String lunarjr) {
        this.lunarjr = lunarjr;
    }

    public String getDayjr() {
        return dayjr;
    }

    public void setDayjr(String dayjr) {
        this.dayjr = dayjr;
    }
}
