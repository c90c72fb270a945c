package com.braritia.birthday.sql;

import org.litepal.crud.LitePalSupport;

/**
 * Log row of a saved entry: its name, date and type text.
 */
public class TipLog extends LitePalSupport {
    /**
     * date and type have setters only. They are written here and come back only through LitePal.
     */
    private int id;
    private String name;
    private String date;
    private String type;

    /**
     * Used by LitePal when reading rows, and by callers that then fill the fields through the
     * setters.
     */
    public TipLog() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
