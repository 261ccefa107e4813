// Stand-in for SmartRefreshLayout 1.x: the calls the list fragments make on their refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /**
     * These are void here; the SmartRefreshLayout 1.x setters return the RefreshLayout for
     * chaining.
     */
    void setRefreshHeader(BezierCircleHeader header);

    void setRefreshFooter(BallPulseFooter footer);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);
}
