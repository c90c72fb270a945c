package com.braritia.birthday.sql;

import org.litepal.crud.LitePalSupport;

/**
 * A countdown row of the older daoshu table, read back by ItemOneActivity; the note is kept in
 * the remarks column.
 */
public class daoshu extends LitePalSupport {
    private int id;
    private String name;
    /**
     * day and time are kept as text, unchecked.
     */
    private String day;
    private String time;
    private String remarks;

    /**
     * Only id, name and day have getters. time and remarks are written here and come back only
     * through LitePal.
     */
    public daoshu(int id, String name, String day, String time, String remarks) {
        this.id = id;
        this.name = name;
        this.day = day;
        this.time = time;
        this.remarks = remarks;
    }

    /**
     * LitePal needs a no-argument constructor to build instances when reading rows back.
     */
    public daoshu() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }
}
