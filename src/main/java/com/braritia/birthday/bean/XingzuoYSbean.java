package com.braritia.birthday.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a star sign's fortune of the day (constellation/getAll). Unlike the other
 * services the reply is flat: resultcode "200" on success, and the scores 0-100 as text.
 */
public class XingzuoYSbean {
    /**
     * This is the success flag here, with "200" as text, in place of a reason field.
     */
    @SerializedName("resultcode")
    private String resultcode;
    @SerializedName("name")
    private String name;
    /**
     * The scores are text, so comparing them as numbers needs parsing first.
     */
    @SerializedName("all")
    private String all;
    @SerializedName("health")
    private String health;
    @SerializedName("love")
    private String love;
    @SerializedName("money")
    private String money;
    @SerializedName("work")
    private String work;
    @SerializedName("color")
    private String color;
    @SerializedName("number")
    private String number;

    public String getResultcode() {
        return resultcode;
    }

    public String getName() {
        return name;
    }

    public String getAll() {
        return all;
    }

    public String getHealth() {
        return health;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getWork() {
        return work;
    }

    public String getColor() {
        return color;
    }

    public String getNumber() {
        return number;
    }
}
