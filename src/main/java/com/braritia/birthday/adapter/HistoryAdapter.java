/*
 * Binds historyBean.ResultDTO entries to history_item rows, with the entry's date in the first
 * text view and its title in the second. The list passed to the constructor is the one that
 * updateData clears and refills and that addData extends. Both methods then refresh every row.
 */
package com.braritia.birthday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.R;
import com.braritia.birthday.bean.historyBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RecyclerViewHolder> {

    private List<historyBean.ResultDTO> mDataList = new ArrayList<>();
    private Context mContext;
    private int clickedPosition = 0;
    private List<Boolean> isClicks;
    private OnItemClickListener onItemClickListener;

    /**
     * Reuses the caller's list object, so its contents change for every holder of that list.
     */
    public void updateData(List<historyBean.ResultDTO> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<historyBean.ResultDTO> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public HistoryAdapter(Context context, List<historyBean.ResultDTO> dataList) {
        mContext = context;
        mDataList = dataList;
        isClicks = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.history_item, null);
        return new RecyclerViewHolder(view);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final TextView history_text_one;
        private final TextView history_text_two;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            history_text_one=itemView.findViewById(R.id.history_text_one);
            history_text_two=itemView.findViewById(R.id.history_text_two);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
        // A failure here is printed and skipped, so the row keeps the text it had before.
        try {
            holder.history_text_one.setText(mDataList.get(position).getDate());
            holder.history_text_two.setText(mDataList.get(position).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }
}
