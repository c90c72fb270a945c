/*
 * Plain mutable holder for one festival entry: six String fields, each read and written only
 * through its own getter and setter. There is no validation, default or derived value, so every
 * field stays null until its setter is called and keeps whatever text it was given.
 */
package com.braritia.birthday.bean;

public class FestivalBean  {
    private String name;
    private String startday;
    private String weekday;
    private String lunar;
    private String riqi;
    /**
     * Kept as a String rather than a number, so the day count is stored exactly as set and nothing
     * here parses or checks it.
     */
    private String juli_day;//距离天数


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartday() {
        return startday;
    }

    public void setStartday(String startday) {
        this.startday = startday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getJuli_day() {
        return juli_day;
    }

    public void setJuli_day(String juli_day) {
        this.juli_day = juli_day;
    }
}
