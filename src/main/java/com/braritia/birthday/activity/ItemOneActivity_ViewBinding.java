/*
 * Assigns the list view and title text view of an ItemOneActivity, found in its window's decor
 * view or in a given root view, and clears both on unbind.
 */
package com.braritia.birthday.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class ItemOneActivity_ViewBinding implements Unbinder {
    private ItemOneActivity target;

    public ItemOneActivity_ViewBinding(ItemOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ItemOneActivity_ViewBinding(ItemOneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the given field, if the id is missing or the view
        // has the wrong type.
        target.one_listView = Utils.findRequiredViewAsType(source, R.id.complete_listView, "field 'one_listView'", ListView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemOneActivity target = this.target;
        // Unbinding a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.one_listView = null;
        target.title_tv = null;
    }
}
