// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter: the stand-in layout draws no footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class BallPulseFooter {
    public BallPulseFooter(Context context) {
    }

    public BallPulseFooter setAnimatingColor(int color) {
        return this;
    }
}
