/*
 * Shows six entries whose taps open detail screens, and each detail intent carries a "title" extra
 * for the opened screen. Five entries are gated: when ResponseUtils.isVipUser() is false and
 * InitAdConfig.isOpenPayFlag() is true, the tap opens MembershipCenterActivity instead. Only the
 * shengxiao entry opens its screen without that check. ButterKnife.bind in onCreateView fills the
 * view fields and routes clicks to onClick through fragmentTwo_ViewBinding, so it must run before
 * any of those fields are used.
 */
package com.braritia.birthday.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritia.birthday.R;
import com.braritia.birthday.activity.HistoryActivity;
import com.braritia.birthday.activity.MembershipCenterActivity;
import com.braritia.birthday.activity.MimaActivity;
import com.braritia.birthday.activity.ShengribookActivity;
import com.braritia.birthday.activity.ShenxiaoActivity;
import com.braritia.birthday.activity.huayuActivity;
import com.braritia.birthday.config.InitAdConfig;
import com.braritia.birthday.utils.ResponseUtils;


public class fragmentTwo extends Fragment implements  View.OnClickListener{


    /**
     * Fields are package-private because the generated binding class assigns them directly.
     */
    @BindView(R.id.shengcheng)
    LinearLayout shengcheng;

    @BindView(R.id.shengxiao)
    LinearLayout shengxiao;

    @BindView(R.id.shengri_mima)
    LinearLayout shengri_mima;

    @BindView(R.id.shengri_huayu)
    LinearLayout shengri_huayu;

    @BindView(R.id.shengri_shu)
    LinearLayout shengri_shu;

    @BindView(R.id.history)
    LinearLayout history;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_two, container, false);

        // Finds the six views in the inflated layout, assigns them to the fields and attaches
        // debouncing click listeners that call onClick.
        ButterKnife.bind(this,inflate);

        init(inflate);

        return inflate;
    }

    private void init(View view){


    }

    @Override
    @OnClick({R.id.shengcheng,R.id.shengxiao,R.id.shengri_mima, R.id.shengri_huayu,R.id.shengri_shu,R.id.history})
    public void onClick(View view){
        // Every listed case assigns intent before startActivity. An id outside the switch leaves
        // it null and starts nothing.
        Intent intent = null;
        switch (view.getId()){

            // Example: a non-VIP user with the pay flag on goes to the membership center, while a
            // VIP user, or anyone when the flag is off, reaches ShenxiaoActivity titled "生辰助手".
            // The same activity serves the shengxiao entry with a different title.
            case R.id.shengcheng:

                boolean vipUser4 = ResponseUtils.isVipUser();
                if (!vipUser4 && InitAdConfig.isOpenPayFlag()) {
                    intent = new Intent(getContext(),MembershipCenterActivity.class);
                }else{
                    intent = new Intent(getActivity(),ShenxiaoActivity.class);
                    intent.putExtra("title","生辰助手");
                }

                startActivity(intent);

                break;


            // The one entry with no VIP or pay-flag check, so it always opens the detail screen.
            case R.id.shengxiao:

                intent = new Intent(getActivity(),ShenxiaoActivity.class);
                intent.putExtra("title", "生肖详情");
                startActivity(intent);
                break;


            // Same gate as above, leading to MimaActivity when the user passes it.
            case R.id.shengri_mima:
                boolean vipUser = ResponseUtils.isVipUser();
                if (!vipUser && InitAdConfig.isOpenPayFlag()) {
                    intent = new Intent(getContext(),MembershipCenterActivity.class);
                }else{
                    intent = new Intent(getActivity(),MimaActivity.class);
                    intent.putExtra("title", "生日密码");
                }
                startActivity(intent);
                break;


            // Same gate, leading to huayuActivity with the "生日花语" title.
            case R.id.shengri_huayu:

                boolean vipUser1 = ResponseUtils.isVipUser();
                if (!vipUser1 && InitAdConfig.isOpenPayFlag()) {
                    intent = new Intent(getContext(),MembershipCenterActivity.class);
                }else{
                    intent = new Intent(getActivity(),huayuActivity.class);
                    intent.putExtra("title", "生日花语");
                }
                startActivity(intent);

                break;

            // Same gate, leading to ShengribookActivity.
            case R.id.shengri_shu:

                boolean vipUser2 = ResponseUtils.isVipUser();
                if (!vipUser2 && InitAdConfig.isOpenPayFlag()) {
                    intent = new Intent(getContext(),MembershipCenterActivity.class);
                }else{
                    intent = new Intent(getActivity(),ShengribookActivity.class);
                    intent.putExtra("title", "生日书");
                }
                startActivity(intent);

                break;

            // Same gate, leading to HistoryActivity with the "历史上的今天" title.
            case R.id.history:
                boolean vipUser3 = ResponseUtils.isVipUser();
                if (!vipUser3 && InitAdConfig.isOpenPayFlag()) {
                    intent = new Intent(getContext(),MembershipCenterActivity.class);
                }else{
                    intent = new Intent(getActivity(),HistoryActivity.class);

                    intent.putExtra("title", "历史上的今天");
                }
                startActivity(intent);

                break;
        }
    }
}
