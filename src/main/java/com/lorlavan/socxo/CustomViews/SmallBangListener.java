package com.lorlavan.socxo.CustomViews;

/**
 * Told when a SmallBang burst starts and ends.
 */
public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
