/*
 * Base for vlayout DelegateAdapter sections whose rows all use one item layout. The LayoutHelper
 * given at construction decides placement, getItemSize sets the row count, and each bind calls
 * convert only when there is data, then attaches click listeners. Data comes either as a list,
 * changed by the add, set and clear methods, or as a single object set by addDate. Every method
 * that changes the data calls notifyDataSetChanged.
 */
package com.evmevio.basic.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.basic.android.activity.ALBaseActivity;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义vlayout的adapter基类
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter {
    //列表对象
    protected List list = new ArrayList<>();
    //上下文
    protected Context ctx;
    /**
     * Only the matching constructor sets act or fragment; the other one stays null.
     */
    protected ALBaseActivity act;
    protected ALBaseFragment fragment;
    //item布局id
    protected abstract int getItemLayoutId();
    //item数量
    protected abstract int getItemSize();
    //数据绑定，通过position来获取对象赋给holer的不同元素
    public abstract void convert(BaseViewHolder holder, int position);
    //点击事件
    private OnItemClickListener onItemClickListener;
    private onItemLongClick onItemLongClick;
    //数据
    protected T date;

    private LayoutHelper helper;

    /**
     * 构造函数，获取上下文
     *
     * @param ctx
     */
    public BaseDelegateAdapter(Context ctx, LayoutHelper helper) {
        this.ctx = ctx;
        this.helper = helper;
    }

    public BaseDelegateAdapter(Context ctx, LayoutHelper helper, ALBaseActivity act) {
        this.ctx = ctx;
        this.act = act;
        this.helper = helper;
    }

    public BaseDelegateAdapter(Context ctx, LayoutHelper helper, ALBaseFragment fragment) {
        this.ctx = ctx;
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Fixed at construction; DelegateAdapter places this section's rows with it.
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same getItemLayoutId layout.
        return BaseViewHolder.createViewHolder(ctx, getItemLayoutId(), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 在这里对子View的显示内容进行处理
        BaseViewHolder mHolder = (BaseViewHolder) holder;
        // Rows still exist when both sources are empty, because the count comes from getItemSize.
        // Such rows skip convert but still get their listeners.
        if (!list.isEmpty() || date != null) {
            //数据绑定
            convert(mHolder, position);
        }
        setUpItemEvent(mHolder, position);
    }

    @Override
    public int getItemCount() {
        // Not tied to list.size(): a section that shows the single date object can return 1 even
        // while list is empty.
        return getItemSize();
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
                    // The position is the one from this bind. The data methods call
                    // notifyDataSetChanged, which rebinds rows, so the position stays current
                    // after those calls.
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


    //下拉加载
    public void addNewList(List datas) {
        if (datas != null && !datas.isEmpty()) {
            // Inserting at index 0 keeps the batch in order ahead of the old rows: [C, D] plus [A,
            // B] gives [A, B, C, D]. Null or empty input changes nothing and skips the refresh.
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
        // Clearing first means null or empty input leaves an empty list, and the refresh still
        // runs.
        list.clear();
        if (datas != null && !datas.isEmpty()) {
            list.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 添加一个数据
     *
     * @param date
     */
    public void addDate(T date) {
        // Replaces the single object and leaves list untouched.
        this.date = date;
        this.notifyDataSetChanged();
    }


    /**
     * 清除数据
     */
    public void clear() {
        // Only list is emptied; a date set earlier stays, so convert still runs on bind.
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
