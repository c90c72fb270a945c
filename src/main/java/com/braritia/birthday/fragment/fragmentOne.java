package com.braritia.birthday.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.braritia.birthday.R;
import com.braritia.birthday.activity.CalendarActivity;
import com.braritia.birthday.adapter.tableAdapter;

import java.util.ArrayList;
import java.util.List;


public class fragmentOne extends Fragment implements View.OnClickListener {


	List<Fragment> fragments;

	private ViewPager viewPager;
	private TabLayout tabLayout;

	private ImageView one_calendar , image_right;

	private  RelativeLayout relativeLayout;

	private String TAG="fragmentOne";

	private boolean determine=false;

	String table[] = { "关心","祝福"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_one, container, false);


		initView(inflate);

		huaDong(inflate);
		return inflate;
	}

	private void initView(View inflate) {

		tabLayout = inflate.findViewById(R.id.tableLayout);
		viewPager = inflate.findViewById(R.id.viewPager_2);

		relativeLayout = getActivity().findViewById(R.id.one_right_relative);
		image_right = inflate.findViewById(R.id.image_right);
		one_calendar = (ImageView) inflate.findViewById(R.id.one_calendar);

		one_calendar.setOnClickListener(this);
		image_right.setOnClickListener(this);

		relativeLayout.setOnClickListener(this);

	}

	private void huaDong(View inflate) {
		int count = table.length;
		fragments = new ArrayList<>();
		FragmentOneItem1 fragmentOneItem1 = new FragmentOneItem1();

		FragmentOneItem2 fragmentOneItem2 = new FragmentOneItem2();

		fragments.add(fragmentOneItem1);

		fragments.add(fragmentOneItem2);


		tableAdapter adapter = new tableAdapter(getChildFragmentManager(), fragments, table);
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);


		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){


			case R.id.one_calendar:
				startActivity((new Intent(getActivity(), CalendarActivity.class)));
				break;

			case R.id.image_right:

				if (relativeLayout.getVisibility()==View.GONE){
					determine=false;
				}

				if (determine){
					relativeLayout.setVisibility(View.GONE);
					determine=false;
				}else{
					relativeLayout.setVisibility(View.VISIBLE);
					determine=true;
				}

				break;

			case R.id.one_right_relative:
				relativeLayout.setVisibility(View.GONE);
				determine=false;
				break;
		}

	}

}
