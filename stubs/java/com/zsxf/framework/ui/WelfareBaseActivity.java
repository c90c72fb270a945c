/*
 * Stand-in for the maker's framework (com.zsxf.framework): the welfare (coupon use) screen, views
 * built in code: the title it is given (extra sourceTitle_val) and a note that nothing is on offer.
 */
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WelfareBaseActivity extends Activity {
    public static final String sourceTitle_val = "sourceTitle";
    public static final String token_val = "token";
    public static final String appId_val = "appId";
    public static final String channelNumber_val = "channelNumber";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad * 2, pad, pad);

        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(getIntent().getStringExtra(sourceTitle_val));
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView note = new TextView(this);
        note.setText("暂无可领取的福利");
        note.setGravity(Gravity.CENTER);
        note.setPadding(0, pad, 0, 0);
        root.addView(note);

        setContentView(root);
    }
}
