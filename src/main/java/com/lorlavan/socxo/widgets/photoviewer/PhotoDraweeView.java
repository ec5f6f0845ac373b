/*
 * Shows a photo that the Drawee hierarchy fit-centres, and lays a separate zoom matrix over it.
 * onDraw concatenates that matrix onto the canvas around the normal drawing, so zoom and pan never
 * change the hierarchy. Every touch event goes to a scale detector and a gesture detector, which
 * edit that one matrix and then invalidate. The current zoom is read back as the matrix's x scale.
 * update must be given the loaded photo's pixel size before photo taps can be reported, because
 * onTap rebuilds the drawn photo rectangle from that size.
 */
package com.lorlavan.socxo.widgets.photoviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee that shows its photo fit-centred and lets it be zoomed (pinch, or double tap between 1x
 * and 2x, up to 3x) and dragged; taps go to the photo and view tap listeners.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;
    private final Matrix mZoomMatrix = new Matrix();
    /**
     * Scratch array reused by getScale, so reading the zoom allocates nothing on each gesture
     * event.
     */
    private final float[] mMatrixValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * These stay zero until update is called, and while either is zero onTap reports no photo
     * taps.
     */
    private int mImageWidth, mImageHeight;
    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = getScale() * detector.getScaleFactor();
                // A pinch step that would leave the 1x to 3x range is dropped whole, not clamped.
                // At scale 2.8 a factor of 1.2 gives 3.36 and is ignored, so the zoom can stop
                // short of the exact limits.
                if (newScale >= 1f && newScale <= MAX_SCALE) {
                    mZoomMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    invalidate();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    mZoomMatrix.reset();
                } else {
                    // setScale replaces the whole matrix, dropping any pan, and zooms 2x about the
                    // tap point so that point stays under the finger.
                    mZoomMatrix.setScale(2f, 2f, e.getX(), e.getY());
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging moves the photo only while it is zoomed; at 1x the photo stays where
                // the fit put it.
                if (getScale() > 1f) {
                    // The detector's distances run opposite to the finger's movement, hence the
                    // negation.
                    mZoomMatrix.postTranslate(-distanceX, -distanceY);
                    invalidate();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * Takes the size of the loaded photo and shows it unzoomed.
     */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mZoomMatrix.reset();
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    private float getScale() {
        mZoomMatrix.getValues(mMatrixValues);
        // Every change here scales x and y alike and nothing rotates, so MSCALE_X alone gives the
        // zoom.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private void onTap(float x, float y) {
        if (mPhotoTapListener != null && mImageWidth > 0 && mImageHeight > 0) {
            // The photo's rectangle as drawn: fit-centred in the view, then zoomed.
            float viewWidth = getWidth(), viewHeight = getHeight();
            // Example: a 1000x500 view and an 800x800 photo give fit = min(1.25, 0.625) = 0.625.
            // The photo is then drawn 500x500, with left = 250 and top = 0.
            float fit = Math.min(viewWidth / mImageWidth, viewHeight / mImageHeight);
            float left = (viewWidth - mImageWidth * fit) / 2f, top = (viewHeight - mImageHeight * fit) / 2f;
            RectF photoRect = new RectF(left, top, viewWidth - left, viewHeight - top);
            mZoomMatrix.mapRect(photoRect);
            if (photoRect.contains(x, y)) {
                // Coordinates are fractions of the zoomed rectangle. In the example above, a tap
                // at x = 500 gives (500 - 250) / 500 = 0.5.
                mPhotoTapListener.onPhotoTap(this, (x - photoRect.left) / photoRect.width(), (y - photoRect.top) / photoRect.height());
            }
        }
        // The view listener hears every confirmed single tap, inside the photo or not, after any
        // photo tap.
        if (mViewTapListener != null) {
            mViewTapListener.onViewTap(this, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, the scale detector first. Returning true claims the
        // whole gesture, so the later move and up events keep arriving.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count removes the zoom matrix again, so drawing that follows this
        // view's own drawing is not zoomed.
        int saveCount = canvas.save();
        canvas.concat(mZoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
