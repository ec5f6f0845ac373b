/*
 * Drives a signed-in app through its background paths with Robolectric. These paths are the sync
 * account and its authenticator, the sync adapter run after a scheduled send, push messages that
 * post notifications or delete stored blurbs, and a shared video upload. Each test starts from
 * signIn, which returns the Home activity after a sign-in against the stub server, so the state
 * the tests check is built by that sign-in. Bound services are reached as the system reaches them:
 * the manifest entry for an action is found, its meta-data is checked, and the binder from onBind
 * is called through the AIDL stubs.
 */
package com.lorlavan.socxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.socxo.FCM.MyFirebaseInstanceIDService;
import com.lorlavan.socxo.FCM.MyFirebaseMessagingService;
import com.lorlavan.socxo.UI_Activity.CurateActivity;
import com.lorlavan.socxo.UI_Activity.Home;
import com.lorlavan.socxo.UI_Activity.Splash;
import com.lorlavan.socxo.Youtube.UploadService;
import com.lorlavan.socxo.sync.SocxoSyncAdapter;
import com.lorlavan.socxo.utility.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stubs.server.SocxoServer;

/** The app's background work after a sign-in: the sync account and services, push messages, video upload. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Each test signs in afresh. The account, token, scheduled blurb and FCM flag that the tests
     * read all come from this sign-in.
     */
    private static Home signIn() throws Exception {
        return SignedIn.home("vikram.shah@example.com", "Vikram@2019").get();
    }

    /** The service the manifest declares for a system action, built and bound as the system binds it, after its meta-data xml names what its attribute must. */
    private static IBinder bind(String action, String attribute, int value) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // get(0) takes the first service in this package that matches the action, and the test
        // depends on that first match being the intended one.
        ServiceInfo info = app.getPackageManager().queryIntentServices(new Intent(action).setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0).serviceInfo;
        XmlResourceParser xml = info.loadXmlMetaData(app.getPackageManager(), action);
        while (xml.next() != XmlResourceParser.START_TAG) ;
        // getAttributeResourceValue returns 0 when the attribute is absent or is not a resource
        // reference. The check therefore fails unless the xml names the expected string resource.
        assertEquals(value, xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", attribute, 0));
        Intent intent = new Intent(action).setClassName(app, info.name);
        // The service class is loaded by its manifest name and taken through create before onBind,
        // as the system would start it.
        return Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get().onBind(intent);
    }

    @Test
    public void syncRunsThroughTheAccountMadeAtSignIn() throws Exception {
        Home home = signIn();
        Account account = AccountManager.get(home).getAccountsByType(home.getString(R.string.sync_account_type))[0];
        assertEquals(home.getString(R.string.app_name), account.name);
        // The password given at sign-in is stored as the account's password.
        assertEquals("Vikram@2019", AccountManager.get(home).getPassword(account));
        assertEquals("", Utilities.getStringSharedPreference(home, "USER_PWD")); // the account store holds it alone
        // the account framework asks the app's authenticator for the token (it holds ACCOUNT_MANAGER)
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // A one-slot array, so that the anonymous response stub can hand its result out of the
        // callback.
        Bundle[] answer = new Bundle[1];
        IAccountAuthenticator.Stub.asInterface(bind(AccountManager.ACTION_AUTHENTICATOR_INTENT, "accountType", R.string.sync_account_type))
                .getAuthToken(new IAccountAuthenticatorResponse.Stub() {
                    public void onResult(Bundle result) { answer[0] = result; }
                    public void onRequestContinued() { }
                    public void onError(int code, String message) { }
                }, account, "bearer", new Bundle());
        // The token that the authenticator returns for the bearer type must equal the access token
        // saved at sign-in.
        assertEquals(ProfileModel.getAccessToken(home), answer[0].getString(AccountManager.KEY_AUTHTOKEN));

        // the overdue tweet is sent by the scheduler; the sync manager runs the requested sync
        assertEquals(1, BlurbModel.getScheduledBlurbsid(home).size());
        // runScheduler is the trigger here. Before it one blurb is scheduled, and after the sync
        // that list must be empty.
        SocxoServer.runScheduler();
        String authority = home.getString(R.string.content_authority);
        // A value of 1 means the account syncs for this authority. A value of 0 would mean it does
        // not, and a negative value that the state is unknown.
        assertEquals(1, ContentResolver.getIsSyncable(account, authority));
        assertTrue(ShadowContentResolver.getStatus(account, authority).syncRequests > 0);
        // One-slot array filled by the sync context's onFinished callback.
        SyncResult[] finished = new SyncResult[1];
        ShadowBinder.setCallingUid(Process.SYSTEM_UID); // the adapter takes syncs from the system only
        ISyncAdapter.Stub.asInterface(bind("android.content.SyncAdapter", "contentAuthority", R.string.content_authority))
                .startSync(new ISyncContext.Stub() {
                    public void sendHeartbeat() { }
                    public void onFinished(SyncResult result) { finished[0] = result; }
                }, authority, account, new Bundle());
        // Both conditions are awaited, because the finish callback alone does not show that the
        // scheduled blurb was sent.
        SignedIn.await(() -> finished[0] != null && BlurbModel.getScheduledBlurbsid(home).isEmpty());
        assertFalse(finished[0].hasError());

        AccountManager.get(home).removeAccountExplicitly(account); // removed in the system's settings, the account is made again
        // The rebuilt account carries an empty password, not the one given at sign-in.
        assertEquals("", AccountManager.get(home).getPassword(SocxoSyncAdapter.getSyncAccount(home)));
    }

    @Test
    public void pushMessagesPostTheBlurbNotificationThatOpensSplashOrRemoveTheBlurbTheyName() throws Exception {
        Home home = signIn();
        assertTrue(Utilities.getBooleanSharedPreference(home, "is_fcm_registered"));
        // onTokenRefresh saves the current instance-id token under the com.socxo.fcm_token
        // preference.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Utilities.getStringSharedPreference(home, "com.socxo.fcm_token"));
        assertFalse(Utilities.getBooleanSharedPreference(home, "is_fcm_registered")); // the next start registers it again

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("message", "3 new blurbs to share");
        // A data message holding only a message key posts a notification under the service's fixed
        // id, whose big title is that message.
        service.onMessageReceived(new RemoteMessage("sender", data));
        Notification text = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("3 new blurbs to share", text.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        // The channel named by the notification must exist and allow badges.
        assertTrue(manager.getNotificationChannel(text.getChannelId()).canShowBadge());

        // Both blurbs must be stored before the removal message. Otherwise the null check after it
        // would pass even if the service did nothing.
        SignedIn.await(() -> BlurbModel.getBlurb(home, "23").getmBlurbId() != null && BlurbModel.getBlurb(home, "22").getmBlurbId() != null);
        Map<String, String> removal = new HashMap<>();
        removal.put("blurbId", "23");
        // A message holding only blurbId makes the service delete that blurb. Blurb 22 stays,
        // which shows that only the named blurb is removed.
        service.onMessageReceived(new RemoteMessage("sender", removal));
        assertNull(BlurbModel.getBlurb(home, "23").getmBlurbId());
        assertNotNull(BlurbModel.getBlurb(home, "22").getmBlurbId());

        // Android's URLConnection has no image content handlers (the JDK's makes an AWT image): getContent gives the stream
        try {
            // setContentHandlerFactory can be set once per JVM and throws an Error on a second
            // call. The catch lets a later test in the same JVM reuse the factory already in
            // place.
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error setBefore) {
        }
        File picture = new File(home.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x20 PNG is written to the cache, so its width of 40 identifies the picture in
            // the notification.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image key holds a file URI, which the service fetches through URLConnection and the
        // factory above.
        data.put("image", picture.toURI().toString());
        service.onMessageReceived(new RemoteMessage("sender", data));
        Notification image = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals(40, ((Bitmap) image.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        // Picture notifications are posted on the blurb_channel channel.
        assertEquals("blurb_channel", image.getChannelId());
        // Cancelling first means the next lookup can only find a notification posted by the
        // following message.
        manager.cancelAll();
        data.remove("message"); // a picture alone
        service.onMessageReceived(new RemoteMessage("sender", data));
        assertEquals(40, ((Bitmap) shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID).extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());

        // Sending the tapped notification's content intent starts Splash rather than Home.
        image.contentIntent.send();
        assertEquals(Splash.class.getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSharedVideoIsUploadedToYouTubeAndSuggested() throws Exception {
        Home home = signIn();
        // Storage permissions are granted before CurateActivity is built, because it is handed the
        // shared file to read.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = new File(home.getCacheDir(), "clip.mp4");
        // The clip is a 300 KiB file of zero bytes. It is shared by file URI in EXTRA_STREAM with
        // type video/mp4, as another app's share intent would carry it.
        Files.write(clip.toPath(), new byte[300 * 1024]);
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(clip));
        CurateActivity curate = Robolectric.buildActivity(CurateActivity.class, share).setup().get();
        ((EditText) curate.findViewById(R.id.video_title)).setText("A day at the plant");
        ((EditText) curate.findViewById(R.id.video_description)).setText("Two minutes on the line");
        curate.findViewById(R.id.create).performClick();
        Intent upload;
        do upload = shadowOf(curate).getNextStartedService(); while (upload.getComponent() == null); // the Facebook SDK's ad id lookups came first
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // Pressing create starts the upload service and finishes the activity, so the upload goes
        // on after the screen has closed.
        assertTrue(curate.isFinishing());

        // The service is created and given one start command, with flags 0 and start id 1, for the
        // intent captured above.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 is polled until its big title is the submission message. The text is
        // matched exactly, spelling included, so any change to that string breaks this test.
        SignedIn.await(() -> shadowOf(manager).getNotification(1) != null && "Your video have been submited for approval"
                .equals(String.valueOf(shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE_BIG))));
    }
}
