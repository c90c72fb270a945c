/*
 * Shows RechageBean recharge plans as selectable cards, one selected at a time by position, with
 * row 0 selected until the first click. A click stores the clicked position in currentPosition,
 * reports it to the listener and refreshes the whole list. Each bind then fills in the plan's
 * name, its struck-through original price, the sale price and the saving. It applies the selected
 * or unselected backgrounds and text colours by comparing its position with currentPosition.
 * updateData replaces the contents of the list given to the constructor in place.
 */
package com.braritia.birthday.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class MembershipCenterAdapter extends RecyclerView.Adapter<MembershipCenterAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<RechageBean> mList;
    private int currentPosition = 0;//默认选中的position
    private OnItemClickListener onItemClickListener;
    private String type;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public MembershipCenterAdapter(Activity activity, List<RechageBean> list) {
        Log.d("TAG--", list.size() + "");
        mActivity = activity;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.membership_center_vip_item, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        // The listener is attached once per holder and reads the position only when clicked, so it
        // follows whichever plan the holder is showing.
        recyclerViewHolder.itemContainer.setOnClickListener(((View v) -> {
            currentPosition = recyclerViewHolder.getAdapterPosition();
            // The listener runs before the refresh and receives the newly stored position.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentPosition);
            }
            // Rebinding every row is what restyles both the old and the new selected card.
            notifyDataSetChanged();//刷新
        }));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        holder.setIsRecyclable(false);//防止复用时状态错乱
        Log.d("TAG---", String.valueOf(position));
        try {

            // Only the card at currentPosition takes this styling. All other cards go through the
            // second branch, which sets the same texts but different backgrounds and colours.
            if (currentPosition == position) {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价:¥" + mList.get(position).getPrice());
                holder.salePriceView.setText(mList.get(position).getSalePrice() + "");

                //原价加删除线效果
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The saving is price minus sale price, turned into text by String.valueOf and
                // shown after "立省". For example, a price of 30 with a sale price of 18 gives 12.
                String saving = String.valueOf(mList.get(position).getPrice() - mList.get(position).getSalePrice());
                holder.tvPtonts.setText("立省" + saving);
                if (position == 0) {
                    holder.tvSonter.setVisibility(View.GONE);
                } else {
                    holder.tvSonter.setVisibility(View.GONE);
                }
                // The selected card uses membership_center_rel_itme as its background and
                // vip_establish_a_province_off behind the saving, with white saving text.
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.membership_center_rel_itme));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.tvGoldCoin.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_CCCCCC));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.linProvince.setBackground(mActivity.getResources().getDrawable(R.drawable.vip_establish_a_province_off));
                holder.tvPtonts.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价:¥" + mList.get(position).getPrice());
                holder.salePriceView.setText(mList.get(position).getSalePrice() + "");
                //原价加删除线效果
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String saving = String.valueOf(mList.get(position).getPrice() - mList.get(position).getSalePrice());
                holder.tvPtonts.setText("立省" + saving);
                // The unselected card uses background_rechage_circle_selected as its background
                // and vip_establish_a_province_no behind the saving. Its gold-coin, sale-price and
                // saving text use color_666666.
                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));
                holder.tvSonter.setVisibility(View.GONE);
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.tvGoldCoin.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_CCCCCC));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
                holder.linProvince.setBackground(mActivity.getResources().getDrawable(R.drawable.vip_establish_a_province_no));
                holder.tvPtonts.setTextColor(mActivity.getResources().getColor(R.color.color_666666));

            }
        } catch (Exception e) {
            // Any failure while binding is only printed, so that card may keep part of its earlier
            // styling.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the caller's list, then rebinds. The selected position is kept as it is,
     * so the card at the same index stays highlighted.
     */
    public void updateData(List<RechageBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Static, so the holder carries no reference to the adapter; the click listener set in
     * onCreateViewHolder reaches the adapter instead.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private TextView tvGoldCoin, tvPtonts;
        private RelativeLayout itemContainer;
        private LinearLayout tvSonter;//省字背景框
        private LinearLayout linProvince;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.rechage_item_title);
            priceView = itemView.findViewById(R.id.rechage_item_price);
            salePriceView = itemView.findViewById(R.id.rechage_item_sale_price);
            tvGoldCoin = itemView.findViewById(R.id.tvGoldCoin);
            itemContainer = itemView.findViewById(R.id.rechage_item_container);
            tvPtonts = itemView.findViewById(R.id.tvPtonts);
            linProvince = itemView.findViewById(R.id.linProvince);
            tvSonter = itemView.findViewById(R.id.tvSonter);
        }
    }


}
