/*
 * Lists feedback entries, each showing the sender's masked phone, the creation time, the opinion
 * text and, when present, the reply. Each bind reads straight from the FeedBackBean at that
 * position and shows or hides the reply block for that row. updateData and addData modify the list
 * passed to the constructor and then refresh every row.
 */
package com.braritia.birthday.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.R;
import com.braritia.birthday.component.JustifyTextView;
import com.braritia.birthday.utils.EmptyUtils;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<FeedBackBean> mList;
    private String TAG = "FeedBackListAdapter";
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FeedBackListAdapter(Activity activity, List<FeedBackBean> list) {
        Log.d("TAG--", list.size() + "");
        mActivity = activity;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        try {
            final FeedBackBean feedBackBean = mList.get(position);
            // The phone is masked before display; see getPhoneString for the rule.
            holder.phone_txt.setText(getPhoneString(feedBackBean.getPhone()));
            holder.create_time_txt.setText(feedBackBean.getCreateTime());
            holder.opinion_txt.setText(feedBackBean.getOpinion());
            // Visibility is set in both branches because a reused holder may still show the reply
            // block of its previous row.
            if (EmptyUtils.isNotEmpty(feedBackBean.getReply())) {
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(feedBackBean.getReply());
            } else {
                holder.reply_container.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure while binding is only printed, leaving the row with whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * updateData clears the caller's list before refilling it, while addData only appends.
     */
    public void updateData(List<FeedBackBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<FeedBackBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout opinion_container;
        private LinearLayout reply_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            opinion_container = itemView.findViewById(R.id.opinion_container);
            reply_container = itemView.findViewById(R.id.reply_container);
            phone_txt = itemView.findViewById(R.id.phone_txt);
            create_time_txt = itemView.findViewById(R.id.create_time_txt);
            opinion_txt = itemView.findViewById(R.id.opinion_txt);
            reply_txt = itemView.findViewById(R.id.reply_txt);
        }
    }


    /**
     * Strings of 6 or more characters keep their first 3 and last 2 characters around a fixed run
     * of 6 asterisks, whatever the length of the middle. Example: "12345678" becomes
     * "123******78", and "123456" becomes "123******56". Shorter or empty values are returned as
     * given.
     */
    private String getPhoneString(String phone) {
        String phoneStr = phone;
        if (EmptyUtils.isNotEmpty(phone) && phone.length() >= 6) {
            phoneStr = phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
        }
        return phoneStr;
    }
}
