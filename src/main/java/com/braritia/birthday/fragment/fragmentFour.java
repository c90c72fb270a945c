/*
 * Shows who is signed in and routes the tab's taps. onCreateView binds the name view and six rows
 * to one click handler. onResume draws the name and the recommendation row, then listens to the
 * settings store until onPause, so a name stored while the tab is visible appears at once. onClick
 * builds one intent per row; the name tap alone starts the sign-in, and only when no user is
 * signed in.
 */
package com.braritia.birthday.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.R;
import com.braritia.birthday.activity.CouponActivity;
import com.braritia.birthday.activity.FrequentlyActivity;
import com.braritia.birthday.activity.KaiDianActivity;
import com.braritia.birthday.activity.NoVipActivity;
import com.braritia.birthday.activity.RenewalActivity;
import com.braritia.birthday.activity.SetActivity;
import com.braritia.birthday.config.InitAdConfig;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

/**
 * Tab "me": the signed-in user's name, or "登录" which starts the sign-in for MainActivity's
 * onActivityResult (request 2457), and the rows to membership, coupon, FAQ, recommendations,
 * renewal info and settings.
 */
public class fragmentFour extends Fragment implements View.OnClickListener {

    /**
     * Kept as fields because showUser runs again from the preference listener, long after
     * onCreateView has returned.
     */
    private TextView me_name;
    private View me_kaidian;
    // The user name arrives asynchronously after sign-in (MainActivity.getUserInfo), so the name is
    // shown anew whenever the settings store changes while this tab is resumed.
    private final SharedPreferences.OnSharedPreferenceChangeListener spListener = (sp, key) -> showUser();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        me_name = view.findViewById(R.id.me_name);
        me_kaidian = view.findViewById(R.id.me_kaidian);
        me_name.setOnClickListener(this);
        // Every id in this array must also have a case in onClick. A row missing from the switch
        // leaves intent null, and its tap does nothing.
        int[] rows = {R.id.me_vip, R.id.me_coupon, R.id.me_frequently, R.id.me_kaidian, R.id.me_renewal, R.id.me_set};
        for (int id : rows) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
        // SPUtils.getInstance() keeps its values in the preferences file "spUtils".
        requireContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(spListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in the pause step that mirrors onResume's registration. Without it, the
        // listener would keep updating views of a tab that is no longer in front.
        requireContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(spListener);
    }

    private void showUser() {
        // Three outcomes: signed out shows "登录"; signed in with a stored name shows that name;
        // signed in with a null or empty name shows "已登录". For example, a stored name of "" falls
        // to "已登录".
        if (ResponseUtils.isLogin()) {
            String name = ResponseUtils.getUserName();
            me_name.setText(EmptyUtils.isNotEmpty(name) ? name : "已登录");
        } else {
            me_name.setText("登录");
        }
        // The recommendation row follows the switch kept in SetActivity.
        me_kaidian.setVisibility(InitAdConfig.isOpenRecommendFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only me_name and the six row ids reach this handler, because those are the only views
        // given this listener.
        switch (v.getId()) {
            case R.id.me_name:
                if (!ResponseUtils.isLogin()) {
                    // The same sign-in request as MainActivity's add buttons; the result goes to
                    // MainActivity.onActivityResult, which stores the token and fetches the user.
                    intent = new Intent(getActivity(), LoginBaseActivity.class);
                    intent.putExtra("myAppId", "YOUR_APP_ID");
                    intent.putExtra("requestCode", 2457);
                    intent.putExtra("resultKey", "resultKey");
                    intent.putExtra("appVersion", "1.0.4");
                    // The channel falls back to the default literal when app_channel_no has not
                    // yet been stored.
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                    intent.putExtra("platform", "android");
                    // Started through the activity rather than the fragment.
                    // Fragment.startActivityForResult encodes the fragment's index into the
                    // request code, and MainActivity could then not match 2457.
                    requireActivity().startActivityForResult(intent, 2457);
                }
                // Returns instead of breaking, so a tap on the name while signed in opens nothing.
                return;
            case R.id.me_vip:
                intent = new Intent(getActivity(), NoVipActivity.class);
                break;
            case R.id.me_coupon:
                intent = new Intent(getActivity(), CouponActivity.class);
                break;
            case R.id.me_frequently:
                intent = new Intent(getActivity(), FrequentlyActivity.class);
                // The FAQ screen receives the flag as read at tap time; a later change of the flag
                // does not reach a screen that is already open.
                intent.putExtra("frequentlyBoole", InitAdConfig.isUserFrequently());
                break;
            case R.id.me_kaidian:
                intent = new Intent(getActivity(), KaiDianActivity.class);
                intent.putExtra("title", "相关推荐");
                intent.putExtra("index_rules", "recommend");
                break;
            case R.id.me_renewal:
                intent = new Intent(getActivity(), RenewalActivity.class);
                break;
            case R.id.me_set:
                intent = new Intent(getActivity(), SetActivity.class);
                break;
        }
        // Reached with null only for an id that has no case in the switch.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
