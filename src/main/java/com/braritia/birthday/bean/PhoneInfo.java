/*
 * Pairs a contact's display name with one phone number; both are fixed at construction, since
 * there are no setters.
 */
package com.braritia.birthday.bean;

/**
 * One contact: display name and phone number.
 */
public class PhoneInfo {
    private String name;
    private String number;

    public PhoneInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
