/*
 * getItemOffsets reserves a gap of size pixels below every item, and to the right of items not in
 * the last column. onDraw paints those gaps with a single Paint colour. hasRight finds the column
 * from the adapter position and span count.
 */
package com.evmevio.app.android.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每个item下方一条，非最后一列的item右侧一条
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public RecycleViewDivider(int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    private boolean hasRight(View child, RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // For example, span 3 gives positions 0 and 1 a right gap and position 2 none. Without a
        // GridLayoutManager the span is 1, so no item gets one; NO_POSITION (-1) also gives none.
        return (parent.getChildAdapterPosition(child) + 1) % span != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasRight(view, parent) ? size : 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight() + (hasRight(child, parent) ? size : 0);
            // The bottom strip runs into the right gap, so the corner where the two gaps meet is
            // filled too.
            c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + size, paint);
            if (right > child.getRight()) {
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
        }
    }
}
