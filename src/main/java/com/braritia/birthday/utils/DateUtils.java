/*
 * Parses and reformats date strings, creating a new SimpleDateFormat on every call so no formatter
 * is shared between threads.
 */
package com.braritia.birthday.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 转化日期
     */
    public static Date parseDate(String dateStr,String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
           return format.parse(dateStr);
        } catch (ParseException e) {
           // Turns the checked ParseException into an unchecked one, so bad input propagates.
           throw new RuntimeException("日期转化错误");
        }
    }

    public static String dateToString(String date) {
        return dateToString(date,"yyyy-MM-dd");
    }

    public static String dateToString(String date, String pattern) {
        String formatted = "";
        try {
            if (EmptyUtils.isNotEmpty(date)) {
                if (EmptyUtils.isEmpty(pattern)) {
                    pattern = "yyyy-MM-dd";
                }
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                // Parsing then formatting with one pattern normalizes the text, so under
                // yyyy-MM-dd a one-digit month gains its leading zero; empty input or a parse
                // failure returns an empty string.
                formatted = format.format(format.parse(date));
            }
        } catch (ParseException e) {
        }
        return formatted;
    }

}
