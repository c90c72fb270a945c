/*
 * Row model stored through LitePal, which maps each private field to a column; the accessors let
 * query results be read and rows be filled before saving.
 */
package com.braritia.birthday.sql;

import org.litepal.crud.LitePalSupport;

public class jieri extends LitePalSupport {
    private int id;
    private String time_day;
    private String biaoshi;

    public jieri(int id, String time_day, String biaoshi) {
        this.id = id;
        this.time_day = time_day;
        this.biaoshi = biaoshi;
    }

    /**
     * LitePal builds query results through this no-argument constructor and then fills the fields.
     */
    public jieri() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime_day() {
        return time_day;
    }

    public void setTime_day(String time_day) {
        this.time_day = time_day;
    }

    public String getBiaoshi() {
        return biaoshi;
    }

    public void setBiaoshi(String biaoshi) {
        this.biaoshi = biaoshi;
    }
}
