/*
 * Lets the user pick a phone number from the device contacts. Once READ_CONTACTS is granted, it
 * reads every phone row into PhoneInfo objects and hands them to DetailsAdapter2. A tap returns
 * that row's name and number to the caller and closes the screen. If the permission is refused,
 * the screen closes without setting a result.
 */
package com.braritia.birthday.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.DetailsAdapter2;
import com.braritia.birthday.bean.PhoneInfo;
import com.braritia.birthday.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact picker for AddActivity (request 101): lists the phone numbers of the contacts provider
 * and returns the tapped one as the String extras "name" and "number" with RESULT_OK.
 */
public class tongxunluActivity extends AppCompatActivity {

    /**
     * The list the adapter is built on, and the one the tap handler reads by position.
     */
    private List<PhoneInfo> phoneList = new ArrayList<>();
    private DetailsAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(false).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_tongxunlu);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.tongxunlu_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailsAdapter2(this, phoneList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("name", phoneList.get(position).getName());
            intent.putExtra("number", phoneList.get(position).getNumber());
            // setResult comes before finish so the caller receives RESULT_OK with both extras.
            setResult(RESULT_OK, intent);
            finish();
        });

        // With the permission already held, the contacts load at once; otherwise they load only
        // after the grant arrives.
        if (PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)) {
            readContacts();
        } else {
            PermissionUtils.permission(Manifest.permission.READ_CONTACTS).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    readContacts();
                }

                @Override
                public void onDenied() {
                    // Closing without setResult leaves the caller with RESULT_CANCELED and no
                    // data.
                    finish();
                }
            }).request();
        }
    }

    /** 读取通讯录: display name and number of every phone row */
    private void readContacts() {
        List<PhoneInfo> list = new ArrayList<>();
        // Gives one row per phone number, so a contact with two numbers appears twice; rows are
        // sorted by display name.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns 0 and 1 follow the projection order: name, then number.
                list.add(new PhoneInfo(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        // A null cursor still reaches here and gives the adapter an empty list.
        adapter.updateData(list);
    }
}
