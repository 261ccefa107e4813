/*
 * Base RecyclerView adapter whose rows all use one item layout and a BaseViewHolder. getItemSize
 * sets the row count, convert fills each row, and click listeners are attached on every bind. The
 * typed list is filled by a constructor or by the add, set and clear methods. Each of those
 * methods refreshes the whole adapter when it changes the list.
 */
package com.evmevio.basic.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.basic.android.activity.ALBaseActivity;
import com.evmevio.basic.android.activity.ALBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器基类
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    //列表对象
    protected List<T> list = new ArrayList<>();
    //上下文
    protected Context ctx;
    /**
     * Only the matching constructor sets act or fragment; the other one stays null.
     */
    protected ALBaseActivity act;
    protected ALBaseFragment fragment;
    //ItemView填充器
    protected LayoutInflater mInflater;
    //item布局id
    protected abstract int getItemLayoutId();
    //item数量
    protected abstract int getItemSize();
    //数据绑定，通过position来获取对象赋给holer的不同元素
    public abstract void convert(BaseViewHolder holder, int position);
    //点击事件
    private OnItemClickListener onItemClickListener;
    private onItemLongClick onItemLongClick;




    /**
     * 构造函数，获取上下文
     *
     * @param ctx
     */
    public BaseRecycleAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public BaseRecycleAdapter(Context ctx, ALBaseActivity act) {
        this.ctx = ctx;
        this.act = act;
    }

    public BaseRecycleAdapter(Context ctx, ALBaseFragment fragment) {
        this.ctx = ctx;
        this.fragment = fragment;
    }

    /**
     * 构造函数，获取上下文，和列表对象数据
     *
     * @param ctx
     */
    public BaseRecycleAdapter(Context ctx, List list) {
        // The list argument must not be null. Its items are copied into the adapter's own list, so
        // later changes to the caller's list are not seen.
        this.ctx = ctx;
        this.list.clear();
        this.list.addAll(list);
    }


    /**
     * 创建view
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row inflates getItemLayoutId.
        return BaseViewHolder.createViewHolder(ctx, getItemLayoutId(), viewGroup);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, which returns getItemSize. So
        // getItemSize is normally above zero here, and convert runs on each bind.
        if ((!list.isEmpty() || getItemSize() > 0)) {
            //数据绑定
            convert(holder, position);
        }
        setUpItemEvent(holder, position);
    }

    /**
     * 设置item事件
     *
     * @param holder
     */
    public void setUpItemEvent(final BaseViewHolder holder, final int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if (onItemLongClick != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getItemSize();
    }

    /**
     * 获取列表
     *
     * @return
     */
    public List<T> getList() {
        // Returns the adapter's own list, not a copy. Changing it does not refresh the view until
        // notifyDataSetChanged is called.
        return list;
    }

    /**
     * 下拉加载
     *
     * @param datas
     */
    public void addNewList(List datas) {
        if (datas != null && !datas.isEmpty()) {
            // Prepends the batch in order: [C, D] plus [A, B] gives [A, B, C, D]. Null or empty
            // input is ignored without a refresh.
            list.addAll(0, datas);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 上拉加载 数据
     *
     * @param datas
     */
    public void addMoreList(List datas) {
        if (datas != null && !datas.isEmpty()) {
            list.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 替换列表数据
     *
     * @param datas
     */
    public void setList(List datas) {
        list.clear();
        // Null or empty input leaves the list empty after the clear, and the refresh still runs.
        if (datas != null && !datas.isEmpty()) {
            list.addAll(datas);
        }
        this.notifyDataSetChanged();
    }


    /**
     * 清除数据
     */
    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        // A new listener takes effect on rows bound after this call.
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClick(onItemLongClick mOnItemLongClick) {
        this.onItemLongClick = mOnItemLongClick;
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface onItemLongClick {
        void onItemLongClick(View view, int position);
    }
}
