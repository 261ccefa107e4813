/*
 * Base for list fragments with pull-to-refresh and load-more: init sets the header, footer and
 * listeners on the refresh layout and requests the first page. Each gesture sets mState and mPage
 * before calling the subclass's sendRequestData, which reads them to know what to fetch. No layout
 * is set here, so a subclass's layout must hold the refreshLayout and rcy ids.
 */
package com.evmevio.app.android.activity.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.R;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseCustomRefreshFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    protected RecyclerView rcy;
    private RefreshLayout refreshLayout;
    public static final int DEFAULT = 0;
    public static final int PULL_REFRESH = 1;
    public static final int LOADING = 2;
    public int mState = DEFAULT;
    public int mPage = 1;

    @Override
    protected void init() {
        // super.init() sets apiController first, so sendRequestData can use it.
        super.init();
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierCircleHeader(act));
        refreshLayout.setRefreshFooter(new BallPulseFooter(act).setAnimatingColor(act.getResources().getColor(R.color.black)));
        rcy = (RecyclerView)findViewById(R.id.rcy);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        sendRequestData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mState = PULL_REFRESH;
        // Refresh restarts at page 1; each load-more adds one, so two load-mores after a refresh
        // ask for page 3.
        mPage = 1;
        sendRequestData();
        // The spinner stops 2000 ms later, whether or not the request has finished.
        refreshlayout.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mState = LOADING;
        mPage++;
        sendRequestData();
        refreshlayout.finishLoadMore(2000);
    }

    protected abstract void sendRequestData();

    public void initRecycleView(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter, boolean isRefresh, boolean isLoad) {
        rcy.setLayoutManager(layoutManager);
        rcy.setAdapter(adapter);
        refreshLayout.setEnableRefresh(isRefresh);
        refreshLayout.setEnableLoadMore(isLoad);
    }
}
