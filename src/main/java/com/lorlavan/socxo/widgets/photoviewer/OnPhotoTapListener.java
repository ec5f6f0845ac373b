package com.lorlavan.socxo.widgets.photoviewer;

import android.view.View;

/**
 * Told of a tap on the photo, with x and y as fractions (0 to 1) of the shown photo's width and
 * height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
