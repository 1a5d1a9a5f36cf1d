/*
 * Shows a list of GroupItem rows in a RecyclerView, with one inflated item layout per row. The
 * RecyclerView asks onCreateViewHolder for new holders, and each holder's constructor binds the
 * name, value and progress views through ButterKnife. It then calls onBindViewHolder to fill a
 * holder for a given position from the shared list. The list passed to the constructor is kept by
 * reference, not copied, so later changes to it drive getItemCount and binding.
 */
package com.oblafen.sitetv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblafen.sitetv.R;
import com.oblafen.sitetv.model.GroupItem;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    private List<GroupItem> mDatas;

    public HomeAdapter(Context context, List<GroupItem> data) {
        this.mContext = context;
        this.mDatas = data;
        inflater = LayoutInflater.from(context);
    }


    /**
     * 自定义的Viewholder，持有每个Item的的所有界面元素
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_groupName)
        public TextView tv_groupName;
        @BindView(R.id.tv_carpenter)
        public TextView tv_carpenter;

        @BindView(R.id.pb_progress)
        public ProgressBar pb_progress;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    //创建ViewHolder
    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row out of the parent, because the RecyclerView
        // attaches it itself, while the parent still supplies layout parameters.
        View view = inflater.inflate(R.layout.gruop_item, parent, false);
        return new MyViewHolder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position must be below getItemCount. Only the two text views are filled, so the progress
        // bar keeps whatever state its layout or an earlier bind gave it.
        GroupItem item = mDatas.get(position);
        holder.tv_groupName.setText(item.getItemName());
        holder.tv_carpenter.setText(item.getItemValue());
    }

    //返回Item的总条数
    @Override
    public int getItemCount() {
        return mDatas.size();
    }


}
