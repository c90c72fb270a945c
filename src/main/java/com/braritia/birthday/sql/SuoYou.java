/*
 * One class holds every kind of record. Its fields are plain columns that LitePal stores, and the
 * setters let a screen fill a row field by field before saving it. Because one table carries all
 * kinds, a field a given kind does not use stays null, or 0 for id and selected. Serializable
 * sends all twelve fields with the Intent, so any field added later must itself be serializable,
 * or passing a row fails with NotSerializableException.
 */
package com.braritia.birthday.sql;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * Every record of the app (birthday, countdown, memorial day, holiday), told apart by leixing:
 * "后过生日", "距倒数日还有" or "纪念日". Field names are the column names the list screens read
 * by raw SQL. Serializable because AddmemberActivity passes selected rows in an Intent.
 */
public class SuoYou extends LitePalSupport implements Serializable {
    /**
     * An int, so a row never given an id reads 0.
     */
    private int id;
    private String name;
    private String gender;
    private String time_birthday;
    private String phone;
    private String relationship;
    private String time_specific;
    private String reminder_mode;
    private String leixing;
    private String man;
    private String note;
    /**
     * Stored as an int column rather than a boolean; it reads 0 unless set.
     */
    private int selected;

    /**
     * Takes all twelve columns by position, and eleven of them are Strings. Two swapped arguments,
     * such as time_birthday and time_specific, still compile and are saved into the wrong columns.
     */
    public SuoYou(int id, String name, String gender, String time_birthday, String phone, String relationship, String time_specific, String reminder_mode, String leixing, String man, String note, int selected) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.time_birthday = time_birthday;
        this.phone = phone;
        this.relationship = relationship;
        this.time_specific = time_specific;
        this.reminder_mode = reminder_mode;
        this.leixing = leixing;
        this.man = man;
        this.note = note;
        this.selected = selected;
    }

    /**
     * Builds an empty row, with every String null and both ints 0, for callers that fill it
     * through the setters.
     */
    public SuoYou() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTime_birthday() {
        return time_birthday;
    }

    public void setTime_birthday(String time_birthday) {
        this.time_birthday = time_birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getTime_specific() {
        return time_specific;
    }

    public void setTime_specific(String time_specific) {
        this.time_specific = time_specific;
    }

    public String getReminder_mode() {
        return reminder_mode;
    }

    public void setReminder_mode(String reminder_mode) {
        this.reminder_mode = reminder_mode;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
