package com.braritia.birthday.sql;

import org.litepal.crud.LitePalSupport;

/**
 * Links a record to a tag: noteid is the biaoqianname row id, menber the SuoYou row id.
 */
public class NoteMember extends LitePalSupport {
    private int id;
    private int noteid;
    /**
     * LitePal maps field names to column names, so renaming noteid or menber changes the table.
     */
    private int menber;

    /**
     * id is not set here. It is filled from the row when read back.
     */
    public NoteMember(int noteid, int menber) {
        this.noteid = noteid;
        this.menber = menber;
    }

    /**
     * LitePal needs a no-argument constructor to build instances when reading rows back.
     */
    public NoteMember() {
    }

    public int getId() {
        return id;
    }

    public int getNoteid() {
        return noteid;
    }

    public int getMenber() {
        return menber;
    }
}
