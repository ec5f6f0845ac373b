package com.lorlavan.socxo;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric takes this class in place of SocxoApplication (its "Test" prefix rule): the host
 * has no native library folder, so Fresco's SoLoader is put in test mode before the app starts.
 * A device creates the manifest's content providers before the app starts (ContentProviderDb sets
 * its CONTENT_URI then); Robolectric only on first use, so they are created here.
 */
public class TestSocxoApplication extends SocxoApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers)
                getContentResolver().acquireContentProviderClient(provider.authority).close();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
