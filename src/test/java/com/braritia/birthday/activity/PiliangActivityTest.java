/*
 * Tests batch deletion from the home screen's 批量删除. Four records of three kinds are saved, and the
 * batch list shows every stored record in the reverse of LitePal's findAll order. Tapping a row
 * selects it and tapping it again unselects it, so 考试, tapped twice, survives while 小明 and 结婚 are
 * deleted. After the delete the list is compared once more with the reversed stored names, so the
 * screen and the database must agree.
 */
package com.braritia.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.SuoYou;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Batch delete from the home screen's 批量删除: the selected rows go, the others stay. */
@RunWith(RobolectricTestRunner.class)
public class PiliangActivityTest {

    @Test
    public void deletesSelectedRowsOnlyAndTappingTwiceUnselects() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        AppHost.onMain(() -> {
            // Two birthdays, one anniversary and one countdown, all saved before MainActivity
            // launches.
            new SuoYou(0, "小明", "男", "1995-3-8", "", "同事", "09:00", "当天提醒", "后过生日", null, null, 0).save();
            new SuoYou(0, "结婚", null, "2020-5-20", null, null, "09:00", "当天提醒", "纪念日", null, null, 0).save();
            new SuoYou(0, "考试", null, "2030-6-7", null, null, "09:00", "当天提醒", "距倒数日还有", null, null, 0).save();
            new SuoYou(0, "小红", "女", "1996-7-9", "", "同学", "09:00", "当天提醒", "后过生日", null, null, 0).save();
        });
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.click(main, R.id.piliang);
        PiliangActivity piliang = AppHost.follow(PiliangActivity.class);
        ListView list = piliang.findViewById(R.id.complete_listView);
        // The list shows every stored record, in the reverse of findAll's order.
        assertEquals(stored(true), names(list));

        tapRow(list, "小明");
        tapRow(list, "结婚");
        tapRow(list, "考试");
        // The second tap on 考试 unselects it, so it must survive the delete.
        tapRow(list, "考试");
        AppHost.click(piliang, R.id.delete_image);

        // Only membership is checked here, so the order is left unreversed.
        List<String> left = stored(false);
        assertFalse(left.contains("小明") || left.contains("结婚"));
        assertTrue(left.containsAll(Arrays.asList("考试", "小红")));
        // The list is refreshed after the delete to show exactly the remaining records.
        assertEquals(stored(true), names(list));
    }

    /** The stored record names, newest first when reversed. */
    private static List<String> stored(boolean reversed) {
        List<String> names = new ArrayList<>();
        for (SuoYou s : LitePal.findAll(SuoYou.class)) {
            names.add(s.getName());
        }
        if (reversed) {
            Collections.reverse(names);
        }
        return names;
    }

    /** The names the list shows, top down. */
    static List<String> names(ListView list) {
        // Waits until every item has a child view, so the names cover the whole list; this relies
        // on all rows fitting on screen.
        AppHost.waitUntil(() -> list.getChildCount() == list.getCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    static void tapRow(ListView list, String name) {
        // The child index is taken as the adapter position, which holds because all rows are on
        // screen with none scrolled off.
        int position = names(list).indexOf(name);
        AppHost.onMain(() -> {
            View row = list.getChildAt(position);
            // Goes through the list's item click listener, as a tap on the row would.
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        });
    }
}
