/*
 * Assigns jieri_recycler on a JieriActivity from the view with that id, found in the window's
 * decor view or in a given root, and clears it on unbind.
 */
package com.braritia.birthday.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritia.birthday.R;

public class JieriActivity_ViewBinding implements Unbinder {
    private JieriActivity target;

    public JieriActivity_ViewBinding(JieriActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JieriActivity_ViewBinding(JieriActivity target, View source) {
        this.target = target;

        target.jieri_recycler = Utils.findRequiredViewAsType(source, R.id.jieri_recycler, "field 'jieri_recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JieriActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jieri_recycler = null;
    }
}
