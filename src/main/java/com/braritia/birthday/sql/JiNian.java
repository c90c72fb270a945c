/*
 * A LitePal row with eight columns, all filled only through the full constructor. Only id, name
 * and date can be read back through getters; the other five are stored with no getter here.
 */
package com.braritia.birthday.sql;

import org.litepal.crud.LitePalSupport;

/**
 * A memorial day row of the older JiNian table, read back by ItemOneActivity.
 */
public class JiNian extends LitePalSupport {
    private int id;
    private String name;
    private String date;
    private String phone;
    private String man;
    private String day;
    private String time;
    private String beizhu;

    public JiNian(int id, String name, String date, String phone, String man, String day, String time, String beizhu) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.phone = phone;
        this.man = man;
        this.day = day;
        this.time = time;
        this.beizhu = beizhu;
    }

    /**
     * Leaves every String field null and id 0 until the row is filled.
     */
    public JiNian() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
