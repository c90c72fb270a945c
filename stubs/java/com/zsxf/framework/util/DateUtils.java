/*
 * Stand-in for the maker's framework (com.zsxf.framework): date text parsing and reformatting.
 * Input dates are "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (the backend's end dates).
 */
package com.zsxf.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** The date in dateStr read with the given pattern; null when it does not parse. */
    public static Date parseDate(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /** dateStr (date with or without time) written with the given pattern; "" when it does not parse. */
    public static String dateToString(String dateStr, String pattern) {
        Date date = parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");
        if (date == null) date = parseDate(dateStr, "yyyy-MM-dd");
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
