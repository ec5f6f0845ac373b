package com.lorlavan.socxo;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric takes this class in place of SocxoApplication (its "Test" prefix rule): the host
 * has no native library folder, so Fresco's SoLoader is put in test mode before the app starts.
 */
public class TestSocxoApplication extends SocxoApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
