/*
 * Inflates the tab, reads the blessings array once and hands it to an inline adapter that makes
 * one row per entry. Each bind fills the row's text and sets a copy listener. When the row is
 * tapped, the listener looks up the text by the holder's current adapter position. The array never
 * changes while the view lives, so the adapter needs no notify calls.
 */
package com.braritia.birthday.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.R;
import com.braritia.birthday.adapter.DetailsAdapter;

/**
 * Home tab "祝福": the blessing texts of the string array "blessings", each row with a copy button
 * that puts its text on the clipboard.
 */
public class FragmentOneItem2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_item2, container, false);
        String[] blessings = getResources().getStringArray(R.array.blessings);
        RecyclerView recyclerView = view.findViewById(R.id.blessing_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so the empty braces create an anonymous
                // subclass. The row's views are found by id at each bind instead of being kept in
                // the holder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blessing, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.blessing_text)).setText(blessings[position]);
                // Each bind replaces the listener left by the holder's previous row. The position
                // is read when the row is tapped, not when it is bound, so a recycled row copies
                // the text it now shows.
                holder.itemView.findViewById(R.id.blessing_copy).setOnClickListener(v ->
                        DetailsAdapter.copyToClipboard(v.getContext(), blessings[holder.getAdapterPosition()]));
            }

            @Override
            public int getItemCount() {
                return blessings.length;
            }
        });
        return view;
    }
}
