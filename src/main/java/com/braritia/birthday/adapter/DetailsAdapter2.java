/*
 * Shows PhoneInfo entries as selectable rows in the class_item layout, each with a name and a
 * number. The clicked row is drawn with list_bg2 and every other row with list_bg. Selection is
 * held in isClicks, a list of flags parallel to the data. It is rebuilt all false whenever its
 * size differs from the data, so no row is selected until a click. A click moves the selection,
 * reports the position to the listener and refreshes every row. updateData and addData change the
 * list handed to the constructor in place.
 */
package com.braritia.birthday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.birthday.R;
import com.braritia.birthday.bean.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter2 extends RecyclerView.Adapter<DetailsAdapter2.RecyclerViewHolder> {

    private List<PhoneInfo> mDataList = new ArrayList<>();
    private Context mContext;
    private int clickedPosition=0;
    /**
     * One flag per row; unlike ClassDetailDataAdapter, a rebuild here selects no row.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener onItemClickListener;

    public void updateData(List<PhoneInfo> list){
        mDataList.clear();
        mDataList.addAll(list);
        // The new rows start unselected: the next bind rebuilds isClicks.
        isClicks.clear();
        notifyDataSetChanged();
    }

    /**
     * isClicks is not cleared here, but a non-empty addition changes the data size, so the next
     * bind rebuilds the flags and drops the current selection.
     */
    public void addData(List<PhoneInfo> list){
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public DetailsAdapter2(Context context, List<PhoneInfo> dataList) {
        mContext = context;
        mDataList = dataList;
        isClicks=new ArrayList<>();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_item, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        try {
            viewHolder.class_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before the next layout after a data change has no position (-1):
                    // it selects nothing.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read at click time because the holder is bound to different
                    // rows over its life.
                    clickedPosition = viewHolder.getAdapterPosition();
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(clickedPosition, true);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(clickedPosition);
                    }
                    // Rebinding all rows returns the previously selected row to list_bg.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView tv_number;
        LinearLayout class_item_container;


        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            // Name and number reuse class_item's video_select and video_select2 views.
            tv_name = itemView.findViewById(R.id.video_select);
            tv_number = itemView.findViewById(R.id.video_select2);
            class_item_container = itemView.findViewById(R.id.class_item_container);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder,final int position) {
        try{
            // This row number counting from 1 is a placeholder that the name below overwrites when
            // present.
            holder.tv_name.setText(""+(position+1));
            // The rebuild must come before isClicks.get(position), or that index could be out of
            // range.
            if (isClicks.size() != mDataList.size()) {
                isClicks.clear();
                for (int i = 0; i < mDataList.size(); i++) {
                    isClicks.add(false);
                }
            }
            if(true==isClicks.get(position)){
                holder.class_item_container.setBackgroundResource(R.mipmap.list_bg2);
            }else{
                holder.class_item_container.setBackgroundResource(R.mipmap.list_bg);
            }
            // A null name leaves the row number set above; for example, the item at position 2
            // with no name shows "3".
            if (null!=mDataList.get(position).getName()){
                holder.tv_name.setText(mDataList.get(position).getName());
            }
            // A null number is cleared so a reused holder shows no number left over from another
            // row.
            if (null!=mDataList.get(position).getNumber()){
                holder.tv_number.setText(mDataList.get(position).getNumber());
            }else{
                holder.tv_number.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList!=null?mDataList.size():0;
    }
}
