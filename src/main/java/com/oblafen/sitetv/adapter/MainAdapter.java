package com.oblafen.sitetv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblafen.sitetv.R;
import com.oblafen.sitetv.model.MainInfo;

import java.util.List;

/**
 * Shows one cell per MainInfo with its title and value. The list is held by reference, so callers
 * who change it must notify this adapter.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    private List<MainInfo> mDatas;

    public MainAdapter(Context context, List<MainInfo> data) {
        this.mContext = context;
        this.mDatas = data;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Holds the two text views of one item, looked up once with findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_mainTitle;
        public TextView tv_mainValue;

        public MyViewHolder(@NonNull View view) {
            super(view);
            tv_mainTitle = view.findViewById(R.id.tv_mainTitle);
            tv_mainValue = view.findViewById(R.id.tv_mainValue);
        }
    }

    //创建ViewHolder
    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.main_item, parent, false);
        return new MyViewHolder(view);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MainInfo item = mDatas.get(position);
        holder.tv_mainTitle.setText(item.getTitle());
        holder.tv_mainValue.setText(item.getValue());
    }

    //返回Item的总条数
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
