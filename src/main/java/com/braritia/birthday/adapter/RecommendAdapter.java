/*
 * Shows video entries as rows with a cover image, a view count and a title. Data comes from the
 * constructor's list and is then changed by updateData, which replaces the contents, or by
 * addData, which appends. Both methods refresh every row. A tap on a row's lin_getting view stores
 * that row's position, passes it to the listener and refreshes the list.
 */
package com.braritia.birthday.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braritia.birthday.R;
import com.braritia.birthday.utils.EmptyUtils;
import com.shehuan.niv.NiceImageView;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecyclerViewHolder> {

    private Context mContext;
    private int clickedPosition=0;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shares that
     * list object, and getItemCount treats a null list as empty.
     */
    private List<VideoInfoBean> mDataList=new ArrayList<>();

    private RecommendAdapter.OnItemClickListener onItemClickListener;

    public void updateData(List<VideoInfoBean> mList) {
        // Copying before the clear means that passing mDataList itself still keeps its rows
        // instead of emptying them first.
        List<VideoInfoBean> rows = new ArrayList<>(mList);
        this.mDataList.clear();
        this.mDataList.addAll(rows);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> mList) {
        // Appends without copying, and mDataList must be non-null, so the constructor must have
        // received a list.
        this.mDataList.addAll(mList);
        notifyDataSetChanged();
    }

    public RecommendAdapter(Context mContext, List<VideoInfoBean> videoInfoBeans) {
        this.mContext = mContext;
        this.mDataList =videoInfoBeans;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecommendAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 填充布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend, parent, false);
        final RecommendAdapter.RecyclerViewHolder holder = new RecommendAdapter.RecyclerViewHolder(view);
        try {
            holder.lin_getting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the holder is reused for other
                    // rows, and it is RecyclerView.NO_POSITION (-1) if the holder has no position
                    // at that moment.
                    clickedPosition = holder.getAdapterPosition();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(clickedPosition);
                    }
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendAdapter.RecyclerViewHolder holder, int position) {
        // Any exception while binding, such as a position past the end of the list, is printed,
        // and the row keeps what it showed before.
        try {
            // An empty or null cover URL loads the bundled default image, so a reused view never
            // keeps an earlier row's cover.
            if (TextUtils.isEmpty(mDataList.get(position).getCoverImage())){
                Glide.with(mContext).load(R.mipmap.default_img).into(holder.mImg);
            }else {
                Glide.with(mContext)
                        .load(mDataList.get(position).getCoverImage())
                        .fitCenter()
                        .into(holder.mImg);
            }
            String upVote = mDataList.get(position).getUpVote();

            // When EmptyUtils.isEmpty reports upVote as empty, it is replaced by 0 and the row
            // reads "0 次观看"; an upVote of "15" reads "15 次观看".
            if (EmptyUtils.isEmpty(upVote)) {
                upVote = "0";
            }
            holder.tv_hinr.setText(upVote + " 次观看");

            // A null title shows empty text, not the title of an earlier row in a reused view.
            if (mDataList.get(position).getTitle() != null) {
                holder.mTextView.setText(mDataList.get(position).getTitle());
            } else {
                holder.mTextView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // This null check is needed because the constructor stores whatever list it is given,
        // including null.
        if (mDataList!=null){
            return mDataList.size();
        }
        return 0;
    }

    /**
     * Looks up the cover, title, view-count and clickable container views once for each holder.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        NiceImageView mImg;
        TextView mTextView,tv_hinr;
        LinearLayout lin_getting;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_active);
            mImg = itemView.findViewById(R.id.img_active);
            tv_hinr = itemView.findViewById(R.id.tv_hinr);
            lin_getting = itemView.findViewById(R.id.lin_getting);
        }
    }

    /**
     * 设置点击监听的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
