/*
 * Animates a view's LinearLayout weight from 0 up to the given value and re-applies its layout
 * params each frame; the view must hold LinearLayout.LayoutParams or the cast throws.
 */
package com.lorlavan.socxo.Animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class PollAnimation extends Animation {
    private float mStartWeight;
    private float mDeltaWeight;

    private View mContent;

    public PollAnimation(View view, float weight) {
        mStartWeight = 0;
        mDeltaWeight = weight;
        mContent = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) mContent.getLayoutParams();
        // With weight 0.6, halfway through (interpolatedTime 0.5) the weight is 0.3.
        lp.weight = (mStartWeight + mDeltaWeight * interpolatedTime);
        mContent.setLayoutParams(lp);
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that the layout bounds change on each frame.
        return true;
    }
}
