/*
 * Shows a numbered list of VideoInfoBean rows with one row highlighted. The selection lives in
 * isClicks, a list of flags kept parallel to the data. onBindViewHolder rebuilds that list with
 * the first row selected whenever its size no longer matches the data. A click moves the flag to
 * the clicked row, reports that position to the registered listener and refreshes the whole list
 * so every row's background is set again. The adapter keeps the list given to its constructor, so
 * updateData and addData change that same list object.
 */
package com.braritia.birthday.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailDataAdapter extends RecyclerView.Adapter<ClassDetailDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private int currentPosition = 0;
    /**
     * One flag per row, true only for the highlighted row; it stays empty until the first bind
     * sizes it to the data.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ClassDetailDataAdapter(Activity activity, List<VideoInfoBean> list) {
        Log.d("TAG--", list.size()+"");
        mActivity = activity;
        mList = list;
        isClicks = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.class_item, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        try {

            // The listener is attached once per holder, so it reads the position at click time;
            // the holder is later bound to other rows.
            recyclerViewHolder.itemContainer.setOnClickListener(((View v) -> {
                // getAdapterPosition is NO_POSITION (-1) before the next layout after a data
                // change: such a click selects nothing.
                if (recyclerViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                currentPosition=recyclerViewHolder.getAdapterPosition();
                // Clearing every flag before setting the clicked one keeps a single row selected.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(currentPosition, true);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // A full refresh is needed because the previously selected row must lose its
                // colour as well as the new row gaining it.
                notifyDataSetChanged();
            }));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return recyclerViewHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        Log.d("TAG---class", String.valueOf(position));
        try {

            // Rows are labelled from 1, so position 0 shows "1".
            holder.video_select.setText(""+(position+1));
            // This must run before isClicks.get below, or that index would not exist. Example:
            // with 5 rows and row 3 selected, addData of 2 rows gives sizes 7 and 5, so the flags
            // are rebuilt and row 0 is selected again; an updateData of the same size keeps row 3
            // selected.
            if (isClicks.size() != mList.size()) {
                isClicks.clear();
                for (int i = 0; i < mList.size(); i++) {
                    isClicks.add(false);
                }
                isClicks.set(0,true);
            }
            // Both colours are set on every bind because a reused holder keeps the background of
            // the row it showed last.
            if(true==isClicks.get(position)){
                holder.itemContainer.setBackgroundColor(Color.parseColor("#fedcbd"));
            }else{
                holder.itemContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the caller's list object rather than replacing it, then redraws every
     * row.
     */
    public void updateData(List<VideoInfoBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemContainer;
        private TextView video_select;


        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.class_item_container);
            video_select=itemView.findViewById(R.id.video_select);
        }
    }
}
