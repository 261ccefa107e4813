// Stand-in for SmartRefreshHeader's BezierCircleHeader: the stand-in layout shows
// SwipeRefreshLayout's own spinner instead.
package com.scwang.smartrefresh.header;

import android.content.Context;

public class BezierCircleHeader {
    public BezierCircleHeader(Context context) {
    }
}
