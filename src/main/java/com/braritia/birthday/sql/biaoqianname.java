package com.braritia.birthday.sql;

import org.litepal.crud.LitePalSupport;

/**
 * A tag name; NoteMember rows point at its id.
 */
public class biaoqianname extends LitePalSupport {
    private int id;
    private String name;

    /**
     * Names are not checked for duplicates. Two tags may share a name and are told apart by id.
     */
    public biaoqianname(String name) {
        this.name = name;
    }

    /**
     * LitePal needs a no-argument constructor to build instances when reading rows back.
     */
    public biaoqianname() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
