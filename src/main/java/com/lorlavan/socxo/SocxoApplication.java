package com.lorlavan.socxo;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorlavan.socxo.utility.UiAlertUtility;

public class SocxoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, so every layout holding a SimpleDraweeView can inflate.
        Fresco.initialize(this);
        UiAlertUtility.init(this);
    }
}
