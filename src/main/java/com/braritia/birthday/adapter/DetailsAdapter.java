/*
 * Binds VideoInfoBean items to item_details rows. Each row shows a round avatar from the cover
 * image, the title, the description and a second image loaded from the link. A missing image falls
 * back to the bundled default_img, and missing text is shown as an empty string. Tapping a row's
 * copy area puts that item's description on the system clipboard and shows a short toast. The
 * constructor's list replaces the field's initial empty list, so updateData and addData work on
 * the caller's list object.
 */
package com.braritia.birthday.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braritia.birthday.R;
import com.zsxf.framework.bean.VideoInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows title, description and two images per item. isClicks, clickedPosition and
 * onItemClickListener are kept but never read here.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.RecyclerViewHolder> {

    /**
     * This initial empty list is replaced by the constructor's argument, so it is only seen if
     * that argument is itself used.
     */
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private Context mContext;
    private int clickedPosition = 0;
    private List<Boolean> isClicks;
    private OnItemClickListener onItemClickListener;

    /**
     * Empties and refills the same list object rather than swapping it, so any other code holding
     * that list sees the change too.
     */
    public void updateData(List<VideoInfoBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public DetailsAdapter(Context context, List<VideoInfoBean> dataList) {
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
        // Inflated against the parent but not attached, because RecyclerView adds the item view
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_details, parent, false);
        return new RecyclerViewHolder(view);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView item_text;
        private final LinearLayout cope_text;
        private final ImageView item_image;
        private final CircleImageView me_handimage;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            me_handimage=itemView.findViewById(R.id.me_handimage);
            name=itemView.findViewById(R.id.name);
            item_text=itemView.findViewById(R.id.item_text);
            cope_text=itemView.findViewById(R.id.cope_text);
            item_image= itemView.findViewById(R.id.item_image);

        }
    }

    /**
     * Static and independent of adapter state. It replaces the current primary clip with a
     * plain-text clip labelled "text", then shows the toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        // 可选：显示一个Toast来通知用户文本已被复制
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {


        try {

            // TextUtils.isEmpty treats both null and "" as missing, so either one shows the
            // placeholder avatar.
            if(TextUtils.isEmpty(mDataList.get(position).getCoverImage()))
            {
                Glide.with(mContext).load(R.mipmap.default_img).into(holder.me_handimage);
            }else{
                Glide.with(mContext).load(mDataList.get(position).getCoverImage()).fitCenter().into(holder.me_handimage);
            }
            // Null description or title shows empty text, not that of the row that last used this
            // holder.
            if (null!=mDataList.get(position).getDescription()){
                holder.item_text.setText(mDataList.get(position).getDescription());
            } else {
                holder.item_text.setText("");
            }

            if(null!=mDataList.get(position).getTitle()){
                holder.name.setText(mDataList.get(position).getTitle());
            } else {
                holder.name.setText("");
            }
                    // An item without a link shows the bundled placeholder.
                    if(TextUtils.isEmpty(mDataList.get(position).getLink()))  {
                        Glide.with(mContext).load(R.mipmap.default_img).into(holder.item_image);
                    }else{
                        Glide.with(mContext).load(mDataList.get(position).getLink()).fitCenter().into(holder.item_image);
                    }

            // A new listener is set on every bind, replacing the one from the holder's previous
            // row. It captures this bind's position, so it copies the description of the item at
            // that position when tapped.
            holder.cope_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(mContext,mDataList.get(position).getDescription());
                }
            });

        } catch (Exception e) {
            // A failure while binding is only printed, so the row may be left partly updated
            // instead of the app crashing.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }
}
