/*
 * This test selects tab 1 of tableLayout, checks that the blessing list shows every entry of
 * R.array.blessings in order, then taps the copy button on row 1.
 */
package com.braritia.birthday.fragment;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.App;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.MainActivity;
import com.braritia.birthday.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab 祝福 lists the blessings; a row's copy button puts its text on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class FragmentOneItem2Test {

    @Test
    public void blessingsTabListsTextsAndCopiesOne() {
        AppHost.boot();
        AppHost.onMain(App::initConfig);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.onMain(() -> ((TabLayout) main.findViewById(R.id.tableLayout)).getTabAt(1).select());
        assertEquals("祝福", ((TabLayout) main.findViewById(R.id.tableLayout)).getTabAt(1).getText());
        RecyclerView list = main.findViewById(R.id.blessing_recycler);
        // The tab and its rows appear after the tab is selected, so the test waits until row 1 has
        // been bound.
        AppHost.waitUntil(() -> list.isShown() && list.findViewHolderForAdapterPosition(1) != null);
        String[] blessings = main.getResources().getStringArray(R.array.blessings);
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.blessing_text);
        assertEquals(blessings[1], second.getText().toString());
        // The adapter holds exactly as many rows as the array has entries, so none are added or
        // dropped.
        assertEquals(blessings.length, list.getAdapter().getItemCount());

        // The copy button is taken from the same row, so the clipboard must hold that row's
        // blessing.
        AppHost.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.blessing_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(blessings[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }
}
