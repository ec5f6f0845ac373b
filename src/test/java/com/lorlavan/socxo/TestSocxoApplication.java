package com.lorlavan.socxo;

import android.content.ContentProviderClient;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.volley.RequestQueue;
import com.facebook.soloader.SoLoader;
import com.lorlavan.sibin.volleylib.NetworkManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.TestLifecycleApplication;

/**
 * Robolectric takes this class in place of SocxoApplication (its "Test" prefix rule): the host
 * has no native library folder, so Fresco's SoLoader is put in test mode before the app starts.
 * A device creates the manifest's content providers before the app starts (ContentProviderDb sets
 * its CONTENT_URI then); Robolectric only on first use, so they are created here.
 * One JVM runs all tests, where a device ends the app's process: after each test, no answer to its
 * requests or loaders lands in the next test, and its databases are closed.
 */
public class TestSocxoApplication extends SocxoApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            for (ProviderInfo provider : providers())
                getContentResolver().acquireContentProviderClient(provider.authority).close();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private ProviderInfo[] providers() throws PackageManager.NameNotFoundException {
        return getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            ((RequestQueue) field(NetworkManager.getInstance(this), "mRequestQueue")).cancelAll(request -> true);
            ThreadPoolExecutor loaders = (ThreadPoolExecutor) field(null, Class.forName("android.support.v4.content.ModernAsyncTask").getField("THREAD_POOL_EXECUTOR"));
            for (long end = System.currentTimeMillis() + 5000; loaders.getActiveCount() > 0 && System.currentTimeMillis() < end; )
                Thread.sleep(10);
            for (ProviderInfo provider : providers()) {
                ContentProviderClient client = getContentResolver().acquireContentProviderClient(provider.authority);
                for (Field helper : client.getLocalContentProvider().getClass().getDeclaredFields())
                    if (SQLiteOpenHelper.class.isAssignableFrom(helper.getType()))
                        ((SQLiteOpenHelper) field(client.getLocalContentProvider(), helper)).close();
                client.close();
            }
        } catch (ReflectiveOperationException | InterruptedException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        return field(owner, owner.getClass().getDeclaredField(name));
    }

    private static Object field(Object owner, Field field) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(owner);
    }
}
