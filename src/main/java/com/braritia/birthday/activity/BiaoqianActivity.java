/*
 * Builds a tag from a typed name and a member list returned by AddmemberActivity, saves it with
 * one NoteMember link per member, and lists every saved tag with its members' names. The picked
 * members stay in the members field from the picker's result until save, which resets it. showTags
 * reads the database again after each save.
 */
package com.braritia.birthday.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.sql.NoteMember;
import com.braritia.birthday.sql.SuoYou;
import com.braritia.birthday.sql.biaoqianname;
import com.braritia.birthday.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Tags: a tag (biaoqianname) gets a name and the members picked in AddmemberActivity, stored as
 * NoteMember rows (noteid = the tag's id, menber = the SuoYou id), which SeeActivity reads. The
 * saved tags are listed below with their members.
 */
public class BiaoqianActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the member picker's reply.
     */
    private static final int REQUEST_MEMBER = 102;
    private EditText biaoqian_name;
    private TextView biaoqian_members;
    private ListView biaoqian_list;
    /**
     * Empty until members are picked, so a tag saved without picking gets no NoteMember rows.
     */
    private List<SuoYou> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.touming).statusBarDarkFont(false).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_biaoqian);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        biaoqian_name = findViewById(R.id.biaoqian_name);
        biaoqian_members = findViewById(R.id.biaoqian_members);
        biaoqian_list = findViewById(R.id.biaoqian_list);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        findViewById(R.id.biaoqian_add_member).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddmemberActivity.class), REQUEST_MEMBER));
        findViewById(R.id.biaoqian_ok).setOnClickListener(v -> save());
        showTags();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER && resultCode == RESULT_OK && data != null) {
            // Replaces the earlier pick rather than adding to it; the list must arrive under the
            // key selectlist as a serializable List of SuoYou.
            members = (List<SuoYou>) data.getSerializableExtra("selectlist");
            StringBuilder names = new StringBuilder();
            for (SuoYou suoYou : members) {
                // The separator goes only between names, so members A and B show as A、B.
                names.append(names.length() > 0 ? "、" : "").append(suoYou.getName());
            }
            biaoqian_members.setText(names.toString());
        }
    }

    private void save() {
        // The name is trimmed, so a name of spaces only is refused like an empty one.
        String name = biaoqian_name.getText().toString().trim();
        if ("".equals(name)) {
            Toast.makeText(this, "标签名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        LitePal.getDatabase();
        // Tag names are not checked for duplicates; saving the same name twice makes two tags.
        biaoqianname tag = new biaoqianname(name);
        // The tag must be saved first, because LitePal assigns its id on save and each NoteMember
        // below stores that id as noteid.
        tag.save();
        for (SuoYou suoYou : members) {
            new NoteMember(tag.getId(), suoYou.getId()).save();
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        biaoqian_name.setText("");
        biaoqian_members.setText("");
        // Clears the picked members so the next tag starts with none.
        members = new ArrayList<>();
        showTags();
    }

    /** 标签列表: each row is the tag name and its members' names */
    private void showTags() {
        List<String> rows = new ArrayList<>();
        // Runs one query per tag, joining NoteMember.menber to SuoYou.id to collect the tag's
        // member names.
        for (biaoqianname tag : LitePal.findAll(biaoqianname.class)) {
            StringBuilder row = new StringBuilder(tag.getName()).append("：");
            Cursor cursor = LitePal.findBySQL("select SuoYou.name from NoteMember, SuoYou where NoteMember.menber = SuoYou.id and NoteMember.noteid = ?", String.valueOf(tag.getId()));
            while (cursor.moveToNext()) {
                // Names are separated by spaces and the trailing space is trimmed; a tag with no
                // members shows as its name and the full-width colon alone.
                row.append(cursor.getString(0)).append(" ");
            }
            cursor.close();
            rows.add(row.toString().trim());
        }
        biaoqian_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
