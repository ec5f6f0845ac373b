package com.lorlavan.socxo.CustomViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * A transparent view laid over the whole window, on which a "bang" is drawn around a clicked view:
 * the view pops up from nothing to its size while a ring grows around it and fades out.
 */
public class SmallBang extends View {
    private static final long DURATION = 400;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCenterX, mCenterY, mRingRadius;

    private SmallBang(Context context) {
        super(context);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mRingPaint.setColor(Color.rgb(255, 64, 129));
    }

    /**
     * Returns the bang view of the activity's window, adding it over the content the first time.
     */
    public static SmallBang attach2Window(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decorView.getChildCount(); i++) {
            if (decorView.getChildAt(i) instanceof SmallBang) {
                return (SmallBang) decorView.getChildAt(i);
            }
        }
        SmallBang smallBang = new SmallBang(activity);
        decorView.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return smallBang;
    }

    /**
     * Scales the view up from 0 to its size while a ring grows from its edge to radius pixels
     * beyond it; the listener hears the start and the end.
     */
    public void bang(final View view, final float radius, final SmallBangListener listener) {
        int[] viewLocation = new int[2];
        int[] ownLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        getLocationInWindow(ownLocation);
        mCenterX = viewLocation[0] - ownLocation[0] + view.getWidth() / 2f;
        mCenterY = viewLocation[1] - ownLocation[1] + view.getHeight() / 2f;
        final float startRadius = Math.max(view.getWidth(), view.getHeight()) / 2f;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                view.setScaleX(fraction);
                view.setScaleY(fraction);
                mRingRadius = startRadius + radius * fraction;
                mRingPaint.setAlpha((int) (255 * (1f - fraction)));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(1f);
                view.setScaleY(1f);
                mRingRadius = 0;
                invalidate();
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRingRadius > 0) {
            canvas.drawCircle(mCenterX, mCenterY, mRingRadius, mRingPaint);
        }
    }
}
