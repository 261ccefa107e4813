/*
 * Base for fragments showing one RecyclerView from the recycle layout: init finds rcy after
 * super.init(), and subclasses pass a layout manager and adapter to initRecycleView once init has
 * run.
 */
package com.evmevio.app.android.activity.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.R;

public abstract class BaseRecycleFragment extends BaseFragment {

    protected RecyclerView rcy;

    @Override
    public int getContentLayout() {
        return R.layout.recycle;
    }

    @Override
    protected void init() {
        super.init();
        rcy = (RecyclerView)findViewById(R.id.rcy);
    }

    public void initRecycleView(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        rcy.setLayoutManager(layoutManager);
        rcy.setAdapter(adapter);
    }
}
