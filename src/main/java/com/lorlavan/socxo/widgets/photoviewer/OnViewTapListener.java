package com.lorlavan.socxo.widgets.photoviewer;

import android.view.View;

/**
 * Told of any tap on the view, with x and y in the view's pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
