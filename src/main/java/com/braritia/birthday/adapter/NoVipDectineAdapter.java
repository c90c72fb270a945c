/*
 * Shows a list of recharge options as rows and highlights one of them, the row at currentPosition,
 * which starts as the first row. A tap on a row stores its position, reports it to the listener
 * and rebinds every row. The row that lost the highlight goes back to the plain style, and the
 * tapped row gets the selected background and white text. The adapter works on the list object
 * given to its constructor, and updateData refills that same object in place.
 */
package com.braritia.birthday.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class NoVipDectineAdapter extends RecyclerView.Adapter<NoVipDectineAdapter.RecyclerViewHolder> {

    /**
     * This is the caller's own list object, not a copy, so updateData clearing and refilling it
     * changes the caller's list as well.
     */
    private List<RechageBean> mList;
    private Activity mActivity;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row, which onBindViewHolder compares with each position. It becomes
     * -1 (RecyclerView.NO_POSITION) if a tap lands while the holder has no adapter position, and
     * then no row is highlighted.
     */
    private int currentPosition = 0;
    private String type;

    public NoVipDectineAdapter(Activity mActivity, List<RechageBean> mList) {
        // mList must be non-null, because its size is read here before anything else.
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.no_vip_dectine_item, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.itemContainer.setOnClickListener(view1 -> {
            // The position is read at click time rather than when the holder is created, because
            // the holder can later show another position.
            currentPosition = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentPosition);
            }
            // A full refresh is needed because two rows change style: the one that lost the
            // highlight and the one that gained it.
            notifyDataSetChanged();
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        Log.d("TAG---", String.valueOf(position));
        // Any exception while binding, such as a position past the end of the list, is printed,
        // and the row keeps whatever it showed before.
        try {

            // Both branches set the same texts and strike-through and differ only in background
            // and colours. With currentPosition 2, row 2 gets the selected drawable and white
            // text, while rows 0, 1 and 3 get the plain drawable and the 333333, B1B1B1 and DCAD55
            // colours.
            if (currentPosition == position) {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText("¥" + mList.get(position).getSalePrice());
                // setFlags replaces every paint flag, so strike-through and anti-aliasing are set
                // together here.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle_selected));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText("¥" + mList.get(position).getSalePrice());
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                holder.itemContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.background_rechage_circle));
                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_B1B1B1));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_DCAD55));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<RechageBean> mList) {
        // Callers pass a list other than mList, because clear runs first and passing mList itself
        // would leave the adapter empty.
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Looks up the title, price and sale-price text views and the clickable container once for
     * each holder.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.rechage_item_title);
            priceView = itemView.findViewById(R.id.rechage_item_price);
            salePriceView = itemView.findViewById(R.id.rechage_item_sale_price);
            itemContainer = itemView.findViewById(R.id.rechage_item_container);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
