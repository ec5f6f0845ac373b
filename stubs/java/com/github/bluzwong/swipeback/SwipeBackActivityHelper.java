package com.github.bluzwong.swipeback;

// Stand-in for the bluzwong swipeback class of this name (not served by any registry): only the
// members this app calls. It starts activities and finishes the one it was given; there is no
// swipe gesture, parallax or shadow, so the slide listener is never called.

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class SwipeBackActivityHelper {

    public interface IStartActivity {
        void startYourActivityHere(Intent intent);
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);
    }

    private Activity activity;

    public static ActivityBuilder activityBuilder(Activity activity) {
        return new ActivityBuilder(activity);
    }

    public SwipeBackActivityHelper setEdgeMode(boolean edgeMode) {
        return this;
    }

    public SwipeBackActivityHelper setPanelSlideListener(PanelSlideListener listener) {
        return this;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void finish() {
        activity.finish();
    }

    public static class ActivityBuilder {
        private final Activity activity;
        private Intent intent;

        ActivityBuilder(Activity activity) {
            this.activity = activity;
        }

        public ActivityBuilder intent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public ActivityBuilder needParallax(boolean needParallax) {
            return this;
        }

        public ActivityBuilder needBackgroundShadow(boolean needBackgroundShadow) {
            return this;
        }

        public void startActivity() {
            activity.startActivity(intent);
        }

        public void startActivityBy(IStartActivity starter) {
            starter.startYourActivityHere(intent);
        }
    }
}
