/*
 * Shows the activity_renewal layout with a styled status bar and navigation bar, and closes the
 * screen when the back image is tapped. ButterKnife binds topBar and imageBack after the layout is
 * set, and only then is topBar's height adjusted.
 */
package com.braritia.birthday.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.utils.StatusBarUtil;

public class RenewalActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.topBar)
    View topBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar text, a transparent navigation bar, and automatic adjustment when dark
        // mode is on.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置返回键
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_renewal);
        // Must run after setContentView so the ids can be found, and before setMyBarHeight, which
        // needs topBar to be non-null.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
    }

    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                // Plays a shared-element return transition if one was set up, and otherwise just
                // finishes the activity.
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }
}
