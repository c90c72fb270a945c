/*
 * Builds a screen with two swipeable tabs and a calendar button, and shows or hides a right-side
 * panel that belongs to the hosting activity's layout. onCreateView runs initView and then
 * initTabs; that order matters because initTabs uses the pager and tab strip that initView looks
 * up. A tap on the calendar icon opens CalendarActivity. The right image toggles the panel, and a
 * tap on the panel itself hides it. rightMenuShown records the panel state but is resynced from
 * the panel's real visibility before each toggle.
 */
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

	private  RelativeLayout one_right_relative;

	private String TAG="fragmentOne";

	/**
	 * Meant to mirror whether one_right_relative is visible, but code outside this fragment can
	 * hide the panel, so onClick checks the real visibility before trusting it.
	 */
	private boolean rightMenuShown=false;

	/**
	 * Titles pair with the fragments list by index: "关心" labels FragmentOneItem1 and "祝福" labels
	 * FragmentOneItem2.
	 */
	String tabTitles[] = { "关心","祝福"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_one, container, false);


		initView(inflate);

		initTabs(inflate);
		return inflate;
	}

	private void initView(View inflate) {

		tabLayout = inflate.findViewById(R.id.tableLayout);
		viewPager = inflate.findViewById(R.id.viewPager_2);

		// Looked up through the activity rather than the inflated view, so the panel must exist in
		// the host activity's layout. If getActivity() is null or the id is absent, the
		// setOnClickListener call below throws.
		one_right_relative = getActivity().findViewById(R.id.one_right_relative);
		image_right = inflate.findViewById(R.id.image_right);
		one_calendar = inflate.findViewById(R.id.one_calendar);

		one_calendar.setOnClickListener(this);
		image_right.setOnClickListener(this);

		one_right_relative.setOnClickListener(this);

	}

	private void initTabs(View inflate) {
		fragments = new ArrayList<>();
		FragmentOneItem1 fragmentOneItem1 = new FragmentOneItem1();

		FragmentOneItem2 fragmentOneItem2 = new FragmentOneItem2();

		fragments.add(fragmentOneItem1);

		fragments.add(fragmentOneItem2);


		// The child fragment manager keeps the two pages nested under this fragment's lifecycle.
		tableAdapter adapter = new tableAdapter(getChildFragmentManager(), fragments, tabTitles);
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

				// Resync example: the panel was hidden elsewhere while the flag is still true. The
				// flag is reset to false, so this tap shows the panel instead of hiding an already
				// hidden one.
				if (one_right_relative.getVisibility()==View.GONE){
					rightMenuShown=false;
				}

				if (rightMenuShown){
					one_right_relative.setVisibility(View.GONE);
					rightMenuShown=false;
				}else{
					one_right_relative.setVisibility(View.VISIBLE);
					rightMenuShown=true;
				}

				break;

			case R.id.one_right_relative:
				one_right_relative.setVisibility(View.GONE);
				rightMenuShown=false;
				break;
		}

	}

}
