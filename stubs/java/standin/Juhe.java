/*
 * Stand-in for the juhe.cn data APIs the app calls (the URLs in requst/*.java), answered in the
 * shapes the app's beans read. This file routes the requests, answers the calendar (year holidays,
 * day almanac, computed with the lunar library) and today-in-history, and holds the helpers; the
 * star-sign and zodiac look-ups are in JuheSigns. Texts come from the data files in /standin/.
 * No API key is checked. Bad input answers an error reason and a non-zero error_code.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Juhe {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final Pattern YMD = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final Pattern MD = Pattern.compile("(\\d{1,2})[-/](\\d{1,2})");

    /** The JSON reply for a juhe.cn request, or null when no endpoint serves the path. */
    public static String handle(URI uri) {
        Map<String, String> q = query(uri.getRawQuery());
        switch (uri.getHost() + uri.getPath()) {
            case "v.juhe.cn/calendar/year":
                return year(q.get("year"));
            case "v.juhe.cn/calendar/day":
                return day(q.get("date"));
            case "v.juhe.cn/todayOnhistory/queryEvent.php":
                return history(q.get("date"));
            case "apis.juhe.cn/fapig/zodiac/query":
                return JuheSigns.zodiac(q.get("keyword"));
            case "apis.juhe.cn/fapig/constellation/query":
                return JuheSigns.constellation(q.get("keyword"));
            case "web.juhe.cn/constellation/getAll":
                return JuheSigns.fortune(q.get("consName"), q.get("type"));
            case "apis.juhe.cn/fapig/birthdayPassword/query":
                return JuheSigns.password(q.get("keyword"));
            case "apis.juhe.cn/fapig/birthdayBook/query":
                return JuheSigns.book(q.get("keyword"));
            case "apis.juhe.cn/fapig/birthdayFlower/query":
                return JuheSigns.flower(q.get("keyword"));
            default:
                return null;
        }
    }

    /** calendar/year?year=yyyy: the holidays of that year, fixed-date and lunar ones, by date. */
    static String year(String year) {
        if (year == null || !year.matches("\\d{4}")) {
            return error("请求参数错误", 217701);
        }
        int y = Integer.parseInt(year);
        if (y < 1901 || y > 2099) {
            return error("年份超出查询范围", 217702);
        }
        Map<String, LocalDate> days = new LinkedHashMap<>();
        days.put("元旦", LocalDate.of(y, 1, 1));
        days.put("除夕", solar(Lunar.fromYmd(y, 1, 1).getSolar().next(-1)));
        days.put("春节", solar(Lunar.fromYmd(y, 1, 1).getSolar()));
        days.put("元宵节", solar(Lunar.fromYmd(y, 1, 15).getSolar()));
        days.put("情人节", LocalDate.of(y, 2, 14));
        days.put("妇女节", LocalDate.of(y, 3, 8));
        days.put("清明节", solar(Solar.fromYmd(y, 4, 1).getLunar().getJieQiTable().get("清明")));
        days.put("劳动节", LocalDate.of(y, 5, 1));
        days.put("青年节", LocalDate.of(y, 5, 4));
        days.put("母亲节", LocalDate.of(y, 5, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY)));
        days.put("儿童节", LocalDate.of(y, 6, 1));
        days.put("父亲节", LocalDate.of(y, 6, 1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.SUNDAY)));
        days.put("端午节", solar(Lunar.fromYmd(y, 5, 5).getSolar()));
        days.put("建党节", LocalDate.of(y, 7, 1));
        days.put("建军节", LocalDate.of(y, 8, 1));
        days.put("七夕节", solar(Lunar.fromYmd(y, 7, 7).getSolar()));
        days.put("教师节", LocalDate.of(y, 9, 10));
        days.put("中秋节", solar(Lunar.fromYmd(y, 8, 15).getSolar()));
        days.put("国庆节", LocalDate.of(y, 10, 1));
        days.put("重阳节", solar(Lunar.fromYmd(y, 9, 9).getSolar()));
        days.put("圣诞节", LocalDate.of(y, 12, 25));
        List<Map<String, Object>> list = new ArrayList<>();
        days.entrySet().stream().sorted(Map.Entry.comparingByValue(Comparator.naturalOrder()))
                .forEach(e -> list.add(map("name", e.getKey(), "startday", e.getValue().toString())));
        return ok("Success", map("data", map("year", year, "holidaylist", list)));
    }

    /** calendar/day?date=yyyy-M-d: the almanac of that day (lunar date, animal year, suit, avoid). */
    static String day(String date) {
        LocalDate d = date(date, false);
        if (d == null) {
            return error("请求参数错误", 217701);
        }
        if (d.getYear() < 1901 || d.getYear() > 2099) {
            return error("日期超出查询范围", 217702);
        }
        Solar s = Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
        Lunar l = s.getLunar();
        return ok("Success", map("data", map(
                "date", d.toString(),
                "weekday", "星期" + s.getWeekInChinese(),
                "animalsYear", l.getYearShengXiao(),
                "lunarYear", l.getYearInGanZhi() + "年",
                "lunar", l.getMonthInChinese() + "月" + l.getDayInChinese(),
                "suit", String.join(".", l.getDayYi()),
                "avoid", String.join(".", l.getDayJi()))));
    }

    /** todayOnhistory/queryEvent.php?date=M/d: the events of that day in history.txt (maybe none). */
    static String history(String date) {
        Matcher m = date == null ? null : Pattern.compile("(\\d{1,2})/(\\d{1,2})").matcher(date);
        LocalDate d = m != null && m.matches() ? valid(2000, m.group(1), m.group(2)) : null;
        if (d == null) {
            return error("请求参数错误", 217801);
        }
        String key = d.getMonthValue() + "/" + d.getDayOfMonth();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> row : rows("history.txt")) {
            if (key.equals(row.get("day"))) {
                list.add(map("day", key,
                        "date", row.get("year") + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日",
                        "title", row.get("title")));
            }
        }
        return ok("success", list);
    }

    // ---- helpers shared with JuheSigns ----

    static String ok(String reason, Object result) {
        return GSON.toJson(map("reason", reason, "result", result, "error_code", 0));
    }

    static String error(String reason, int code) {
        return GSON.toJson(map("reason", reason, "result", null, "error_code", code));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** A date as yyyy-M-d (zero padding optional); when yearOptional, M-d too (in leap year 2000). */
    static LocalDate date(String s, boolean yearOptional) {
        if (s == null) {
            return null;
        }
        Matcher m = YMD.matcher(s.trim());
        if (m.matches()) {
            return valid(Integer.parseInt(m.group(1)), m.group(2), m.group(3));
        }
        m = MD.matcher(s.trim());
        return yearOptional && m.matches() ? valid(2000, m.group(1), m.group(2)) : null;
    }

    private static LocalDate valid(int year, String month, String day) {
        try {
            return LocalDate.of(year, Integer.parseInt(month), Integer.parseInt(day));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static LocalDate solar(Solar s) {
        return LocalDate.of(s.getYear(), s.getMonth(), s.getDay());
    }

    /** The rows of a data file in /standin/: '|'-separated, named by its header line; '#' lines skipped. */
    static List<Map<String, String>> rows(String file) {
        List<Map<String, String>> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Juhe.class.getResourceAsStream("/standin/" + file), StandardCharsets.UTF_8))) {
            String[] header = null;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] cells = line.split("\\|", -1);
                if (header == null) {
                    header = cells;
                    continue;
                }
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length && i < cells.length; i++) {
                    row.put(header[i], cells[i]);
                }
                rows.add(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
