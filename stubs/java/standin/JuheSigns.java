/*
 * Stand-in for the juhe.cn zodiac, star-sign, fortune and birthday look-ups (zodiac/query,
 * constellation/query, constellation/getAll, birthdayPassword/query, birthdayBook/query,
 * birthdayFlower/query). Animal from a year, sign from a date, date range, element, house,
 * matching signs and the day's fortune numbers are computed; texts come from shengxiao.txt,
 * xingzuo.txt, mima.txt and huayu.txt in /standin/.
 */
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class JuheSigns {

    /** Start (month * 100 + day) of each sign, in the order of xingzuo.txt (白羊座 first). */
    private static final int[] START = {321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222, 120, 219};
    private static final String[] ELEMENT = {"火", "土", "风", "水"};
    private static final String[] NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /** zodiac/query?keyword=: an animal name (鼠 … 猪) or a year → that animal's entry. */
    static String zodiac(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return Juhe.error("请求参数错误", 228601);
        }
        List<Map<String, String>> animals = Juhe.rows("shengxiao.txt");
        String k = keyword.trim();
        if (k.matches("\\d{4}")) {
            return Juhe.ok("SUCCES", animals.get(Math.floorMod(Integer.parseInt(k) - 4, 12)));
        }
        for (Map<String, String> a : animals) {
            if (a.get("name").equals(k)) {
                return Juhe.ok("SUCCES", a);
            }
        }
        return Juhe.error("查询不到结果", 228602);
    }

    /** constellation/query?keyword=: a sign name (with or without 座) or a yyyy-MM-dd date → that sign. */
    static String constellation(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return Juhe.error("请求参数错误", 228701);
        }
        LocalDate d = Juhe.date(keyword, true);
        int i = d != null ? signOf(d) : signNamed(keyword);
        if (i < 0) {
            return Juhe.error("查询不到结果", 228702);
        }
        Map<String, String> row = Juhe.rows("xingzuo.txt").get(i);
        LocalDate start = LocalDate.of(2001, START[i] / 100, START[i] % 100);
        LocalDate end = LocalDate.of(2001, START[(i + 1) % 12] / 100, START[(i + 1) % 12] % 100).minusDays(1);
        Map<String, Object> r = Juhe.map(
                "name", row.get("name"),
                "range", start.getMonthValue() + "月" + start.getDayOfMonth() + "日-"
                        + end.getMonthValue() + "月" + end.getDayOfMonth() + "日",
                "sssx", ELEMENT[i % 4] + "象星座",
                "yysx", i % 2 == 0 ? "阳性" : "阴性",
                "zggw", "第" + NUMBER[i] + "宫",
                "zgxx", row.get("zgxx"),
                "xyys", row.get("xyys"),
                "xyhm", row.get("xyhm"),
                "kyjs", row.get("kyjs"),
                "jssw", row.get("jssw"),
                "zdtz", row.get("zdtz"),
                "yd", row.get("yd"),
                "qd", row.get("qd"),
                "zj", row.get("zj"));
        return Juhe.ok("SUCCES", r);
    }

    /** constellation/getAll?consName=&type=today: today's fortune (0–100) computed from sign and date. */
    static String fortune(String consName, String type) {
        int i = consName == null ? -1 : signNamed(consName);
        if (i < 0 || !"today".equals(type)) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("resultcode", "202");
            e.put("reason", i < 0 ? "星座名称错误" : "type参数错误");
            e.put("error_code", i < 0 ? 205901 : 205902);
            return Juhe.GSON.toJson(e);
        }
        Map<String, String> row = Juhe.rows("xingzuo.txt").get(i);
        LocalDate today = LocalDate.now();
        Random random = new Random(i * 1000003L + today.toEpochDay());
        int health = random.nextInt(101);
        int love = random.nextInt(101);
        int money = random.nextInt(101);
        int work = random.nextInt(101);
        Map<String, Object> r = Juhe.map(
                "date", Integer.parseInt(today.format(DateTimeFormatter.BASIC_ISO_DATE)),
                "name", row.get("name"),
                "datetime", today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
                "all", String.valueOf(Math.round((health + love + money + work) / 4f)),
                "color", row.get("xyys"),
                "health", String.valueOf(health),
                "love", String.valueOf(love),
                "money", String.valueOf(money),
                "number", String.valueOf(1 + random.nextInt(9)),
                "QFriend", name((i + 4) % 12),
                "work", String.valueOf(work),
                "resultcode", "200",
                "error_code", 0);
        return Juhe.GSON.toJson(r);
    }

    /** birthdayPassword/query?keyword=yyyy-MM-dd: the password texts of the birth month. */
    static String password(String keyword) {
        LocalDate d = Juhe.date(keyword, true);
        if (d == null) {
            return Juhe.error("请求参数错误", 228801);
        }
        return Juhe.ok("SUCCES", Juhe.rows("mima.txt").get(d.getMonthValue() - 1));
    }

    /** birthdayBook/query?keyword=MM-dd: the birthday book of the date's sign. */
    static String book(String keyword) {
        LocalDate d = Juhe.date(keyword, true);
        if (d == null) {
            return Juhe.error("请求参数错误", 228901);
        }
        int i = signOf(d);
        Map<String, String> row = Juhe.rows("xingzuo.txt").get(i);
        return Juhe.ok("SUCCES", Juhe.map(
                "name", row.get("name"),
                "nature", row.get("zj"),
                "love", row.get("love"),
                "money", row.get("money"),
                "business", row.get("business"),
                "health", row.get("health"),
                "luckyNum", row.get("xyhm"),
                "inLove", name((i + 4) % 12) + "、" + name((i + 8) % 12),
                "friend", name((i + 2) % 12) + "、" + name((i + 10) % 12)));
    }

    /** birthdayFlower/query?keyword=: a month (8, 08, 8月) or a date → the flower of that month. */
    static String flower(String keyword) {
        LocalDate d = Juhe.date(keyword, true);
        int month = d != null ? d.getMonthValue()
                : keyword != null && keyword.trim().matches("\\d{1,2}月?")
                ? Integer.parseInt(keyword.trim().replace("月", "")) : 0;
        if (month < 1 || month > 12) {
            return Juhe.error("请求参数错误", 229001);
        }
        return Juhe.ok("SUCCES", Juhe.rows("huayu.txt").get(month - 1));
    }

    private static int signOf(LocalDate d) {
        int md = d.getMonthValue() * 100 + d.getDayOfMonth();
        int sign = 9;
        for (int i = 0, best = 0; i < 12; i++) {
            if (START[i] <= md && START[i] > best) {
                best = START[i];
                sign = i;
            }
        }
        return sign;
    }

    private static int signNamed(String name) {
        String n = name.trim().endsWith("座") ? name.trim() : name.trim() + "座";
        List<Map<String, String>> signs = Juhe.rows("xingzuo.txt");
        for (int i = 0; i < signs.size(); i++) {
            if (signs.get(i).get("name").equals(n)) {
                return i;
            }
        }
        return -1;
    }

    private static String name(int i) {
        return Juhe.rows("xingzuo.txt").get(i).get("name");
    }
}
