/*
 * Turns incoming FCM data messages into local effects. An "image" value leads to a download and a
 * big-picture notification. A "blurbId" value deletes that blurb from local storage. A plain
 * "message" value gives a text notification. onMessageReceived takes the first branch whose key is
 * present and non-empty, in that order. The notification manager field it fills is reused by
 * sendNotification and setupNotificationChannels. Each notification is posted on one channel under
 * one ID, sets the notification-origin preference and updates the launcher badge through
 * ShortcutBadger.
 */
package com.lorlavan.socxo.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Splash;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.SharedPreferenceParams;
import com.lorlavan.socxo.utility.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Both notify calls use this one ID, so a new notification replaces the one still shown rather
     * than stacking beside it.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Both builders name this ID, and it is also the ID of the channel created on Android O and
     * above, so the values must match for notifications to post there.
     */
    private static final String NOTIFICATION_CHANNEL_ID_BLURB = "blurb_channel";
    private NotificationManager mNotificationManager;

    /**
     * Holds the last downloaded image. It is reset to null before each download so that a failed
     * fetch cannot reuse an earlier message's picture.
     */
    private Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogPassingClass.LogDebugMessageTobeDisplayed("FCM MESSAGE", "RECIEVED");
        String from = remoteMessage.getFrom();
        LogPassingClass.LogDebugMessageTobeDisplayed(TAG, "From: " + from);
        // The manager is fetched again for every message, and on O and above the channel is
        // created before any notification. Creating a channel whose ID already exists does not add
        // a second channel.
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannels();
        }

        if (remoteMessage.getData() != null) {
            LogPassingClass.LogDebugMessageTobeDisplayed(TAG, "Message Notification Body: " + remoteMessage.getData().get("message"));

            // The branch order sets priority. A payload that carries both image and blurbId shows
            // the image notification and never deletes the blurb.
            if ((remoteMessage.getData().get("image") != null) && (!remoteMessage.getData().get("image").isEmpty())) {
                String imageUri = remoteMessage.getData().get("image");
                String message = remoteMessage.getData().get("message");

                bitmap = null;
                try (InputStream imageStream = (InputStream) new URL(imageUri).getContent()) {
                    // The download runs synchronously on the messaging thread. If it fails, the
                    // bitmap field passed on stays null, and a null bitmap gives
                    // the text-only layout.
                    bitmap = BitmapFactory.decodeStream(imageStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sendNotification(message, bitmap);
            } else if ((remoteMessage.getData().get("blurbId") != null) && (!remoteMessage.getData().get("blurbId").isEmpty())) {
                deleteBlurb(remoteMessage.getData().get("blurbId"));
            } else if (remoteMessage.getData().get("message") != null && !remoteMessage.getData().get("message").isEmpty()) {
                sendNotification(remoteMessage.getData().get("message"), null);
            }
        }
    }

    private void deleteBlurb(String string) {
        // Deletes the blurb with this ID through BlurbModel, with the service as context.
        BlurbModel.deleteBlurb(this, string);
    }

    private void sendNotification(String message, Bitmap bitmapImage) {
        String appName = getString(R.string.app_name);

        Intent intent = new Intent(this, Splash.class);
        // The flag is set when the notification is posted, not when it is tapped, so it is already
        // true before the user opens Splash.
        Utilities.setBooleanSharedPreference(this, SharedPreferenceParams.IS_COMING_FROM_NOTIFICATION, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // FLAG_ONE_SHOT lets this pending intent fire only once. CLEAR_TOP on the intent closes
        // any activities above an existing Splash in the task.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (bitmapImage != null) {
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_BLURB)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(icon)
                            .setContentTitle(appName)
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .setBigContentTitle(message)
                                    .bigPicture(bitmapImage))
                            .setSound(defaultSoundUri)
                            .setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            // Badge count is taken from the digits in the message
            String numbers = message == null ? "" : message.replaceAll("[\\D]", "");

            // All digits in the message are joined before parsing. "3 new blurbs" gives 3, and "2
            // of 10" gives 210. A run too long for an int, such as any eleven digits, throws and
            // falls back to 1.
            if (!numbers.isEmpty()) {
                int badgeCount;
                try {
                    badgeCount = Integer.parseInt(numbers);
                } catch (NumberFormatException e) {
                    badgeCount = 1;
                }
                // Set the notification info
                ShortcutBadger.applyNotification(getApplicationContext(), notificationBuilder.build(), badgeCount);
            } else {
                // A message with no digits, or a null message, gives a badge of 1.
                int badgeCount = 1;
                // Set the notification info
                ShortcutBadger.applyNotification(getApplicationContext(), notificationBuilder.build(), badgeCount);
            }
            mNotificationManager.notify(NOTIFICATION_ID /*ID of notification*/, notificationBuilder.build());
        } else {
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_BLURB)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(icon)
                            .setContentTitle(appName)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .setBigContentTitle(message))
                            .setSound(defaultSoundUri)
                            .setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);

            // Text-only notifications always set the badge to 1, whatever digits the message
            // holds.
            int badgeCount = 1;
            ShortcutBadger.applyNotification(getApplicationContext(), notificationBuilder.build(), badgeCount);
            mNotificationManager.notify(NOTIFICATION_ID /*ID of notification*/, notificationBuilder.build());
        }
    }

    /**
     * Called only on Android O and above, where a notification must name an existing channel to be
     * shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupNotificationChannels() {

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        CharSequence adminChannelName = getString(R.string.notifications_blurb_channel_name);
        String adminChannelDescription = getString(R.string.notifications_blurb_channel_description);

        NotificationChannel adminChannel;
        // Default importance makes a sound but does not pop up over the screen.
        adminChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_BLURB, adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);
        adminChannel.enableVibration(true);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(adminChannel);
        }
    }
}
