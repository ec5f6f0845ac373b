package com.lorlavan.socxo.utility.Widgets;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one dot per page under a horizontal, paged RecyclerView, the current page's dot dark and
 * the others light, and keeps room for the dots below the items.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;
    private final int mIndicatorHeight = (int) (16 * mDensity);
    private final float mDotRadius = 3 * mDensity;
    private final float mDotSpacing = 8 * mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (itemCount < 2) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // While a swipe settles, no page is fully shown; the dot stays on the first one in view.
        int activePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            activePosition = layoutManager.findFirstVisibleItemPosition();
        }
        float step = 2 * mDotRadius + mDotSpacing;
        float startX = (parent.getWidth() - (itemCount * step - mDotSpacing)) / 2f + mDotRadius;
        float y = parent.getHeight() - mIndicatorHeight / 2f;
        for (int i = 0; i < itemCount; i++) {
            mPaint.setColor(i == activePosition ? Color.DKGRAY : Color.LTGRAY);
            c.drawCircle(startX + i * step, y, mDotRadius, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mIndicatorHeight;
    }
}
