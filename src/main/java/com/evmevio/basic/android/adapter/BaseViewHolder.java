/*
 * RecyclerView holder that inflates an item layout and caches findViewById results by id, so the
 * setters for text, background and click listener look each view up once.
 */
package com.evmevio.basic.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder，按id缓存item中的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseViewHolder createViewHolder(Context ctx, int layoutId, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item itself; parent still
        // supplies the layout params.
        return new BaseViewHolder(LayoutInflater.from(ctx).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, which reads back as absent, so that id is searched again on
        // each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The unchecked cast fails only where the caller assigns the result to a different view
        // type.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
