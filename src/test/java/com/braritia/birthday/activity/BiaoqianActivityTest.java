/*
 * Seeds three SuoYou birthdays and opens the tag screen from MainActivity. Members are picked in
 * AddmemberActivity, the tag is saved, and the test follows it to one member's SeeActivity. A
 * second test saves with no name. Instead of a @Before, home() boots and runs App.initConfig, so
 * each test has its rows in place before MainActivity launches.
 */
package com.braritia.birthday.activity;

import static com.braritia.birthday.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.sql.biaoqianname;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A tag made on 标签 with members picked in AddmemberActivity shows on their detail screen. */
@RunWith(RobolectricTestRunner.class)
public class BiaoqianActivityTest {

    @Test
    public void tagWithPickedMembersShowsOnTheirDetailScreen() {
        MainActivity main = home();
        AppHost.click(main, R.id.biaoqian);
        BiaoqianActivity biaoqian = AppHost.follow(BiaoqianActivity.class);
        AppHost.onMain(() -> ((EditText) biaoqian.findViewById(R.id.biaoqian_name)).setText("家人"));

        AppHost.click(biaoqian, R.id.biaoqian_add_member);
        // The request is taken from the tag screen and the same start drained from the
        // application's queue, so the child can be launched by hand with that intent.
        ShadowActivity.IntentForResult request = shadowOf(biaoqian).getNextStartedActivityForResult();
        shadowOf(AppHost.app()).getNextStartedActivity();
        AddmemberActivity member = AppHost.launch(AddmemberActivity.class, request.intent);
        ListView members = member.findViewById(R.id.complete_listView);
        PiliangActivityTest.tapRow(members, "小明");
        PiliangActivityTest.tapRow(members, "小红");
        PiliangActivityTest.tapRow(members, "小刚");
        // A second tap on 小刚 deselects him, leaving 小明 and 小红, which come back joined with 、 as
        // 小红、小明.
        PiliangActivityTest.tapRow(members, "小刚");
        AppHost.click(member, R.id.add_image);
        assertTrue(member.isFinishing());
        // Delivers the picker's result to the tag screen, as the platform would after the picker
        // finishes.
        AppHost.onMain(() -> shadowOf(biaoqian).receiveResult(request.intent, shadowOf(member).getResultCode(),
                shadowOf(member).getResultIntent()));
        assertEquals("小红、小明", text(biaoqian, R.id.biaoqian_members));

        AppHost.click(biaoqian, R.id.biaoqian_ok);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved tag is listed as its name, a full-width colon, then the members separated by
        // spaces.
        assertEquals(Collections.singletonList("家人：小红 小明"), AppHost.texts(biaoqian.findViewById(R.id.biaoqian_list)));

        // Back on the home list, opening 小明's detail screen shows the tag name in its note field.
        SeeActivityTest.clickRow(main.findViewById(R.id.complete_listView), "小明");
        Activity see = AppHost.follow(SeeActivity.class);
        assertEquals("家人", text(see, R.id.note));
    }

    @Test
    public void emptyTagNameSavesNothing() {
        MainActivity main = home();
        AppHost.click(main, R.id.biaoqian);
        BiaoqianActivity biaoqian = AppHost.follow(BiaoqianActivity.class);
        AppHost.click(biaoqian, R.id.biaoqian_ok);
        assertEquals("标签名称不能为空", ShadowToast.getTextOfLatestToast());
        // An empty name writes no biaoqianname row.
        assertEquals(0, LitePal.findAll(biaoqianname.class).size());
    }

    /**
     * Rows are saved on the main thread before launch, so the home list contains them from the
     * start.
     */
    private static MainActivity home() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        AppHost.onMain(() -> {
            new SuoYou(0, "小明", "男", "1995-3-8", "", "同事", "09:00", "当天提醒", "后过生日", null, null, 0).save();
            new SuoYou(0, "小红", "女", "1996-7-9", "", "同学", "09:00", "当天提醒", "后过生日", null, null, 0).save();
            new SuoYou(0, "小刚", "男", "1997-8-1", "", "同学", "09:00", "当天提醒", "后过生日", null, null, 0).save();
        });
        return AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
    }

}
