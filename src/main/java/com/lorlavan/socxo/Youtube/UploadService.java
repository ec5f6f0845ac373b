/*
 * Uploads a video to YouTube from a background worker, then registers the new video id with the
 * app's backend and reports each outcome in one notification. Each intent carries the file Uri, a
 * tenant-settings JSON string, a title and a description. onHandleIntent builds the notification
 * and an OAuth-backed YouTube client, tryUploadAndShowSelectableNotification retries the upload,
 * and uploadToSocxo posts the id through Retrofit and stops the service from its callback. The
 * builder and notificationManager are rebuilt for each intent and must exist before
 * sendNotification runs; mCurrentStartId tells the asynchronous callback which start to stop.
 */
package com.lorlavan.socxo.Youtube;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.gson.Gson;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.RetrofitApiCalls.RestApi;
import com.lorlavan.coremodule.RetrofitApiCalls.RetrofitFactory;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.TenantSettingsModel;
import com.lorlavan.coremodule.model.VideoUploadRequest;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Home;
import com.lorlavan.socxo.utility.LogPassingClass;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadService extends IntentService {

    /**
     * OAuth scopes: the basic profile plus full YouTube access.
     */
    public static final String[] SCOPES = {"profile"
            , "https://www.googleapis.com/auth/youtube"
    };
    public static String TITLE = "TITLE";
    public static String DESCRIPTION = "DESCRIPTION";
    private static final String TAG = "UploadService";
    /**
     * The channel created in setupNotificationChannels and the builder in onHandleIntent share
     * this id; on API 26 and later a notification only shows if its channel exists.
     */
    private static final String NOTIFICATION_CHANNEL_ID_VIDEO_UPLOAD = "video_upload";
    GoogleAccountCredential credential;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private String notificationTitle = "Video Upload";
    private static final int PROCESSING_POLL_INTERVAL_SEC = 10;
    private static final int PROCESSING_TIMEOUT_SEC = 60 * 20; // 20 min
    /**
     * With MAX_RETRY at 2 there are at most three upload attempts in all, 4 seconds apart.
     */
    private static final int UPLOAD_REATTEMPT_DELAY_SEC = 4;
    private static final int MAX_RETRY = 2;
    /**
     * Counts failed attempts; tryUploadAndShowSelectableNotification resets it to 0 for each
     * intent.
     */
    private int mUploadAttemptCount;
    private static final String EXTRA_START_ID = "startId";
    /**
     * Set from the intent extra in onHandleIntent and copied to a final local in uploadToSocxo,
     * because the next intent can overwrite this field before the Retrofit callback runs.
     */
    private int mCurrentStartId;
    private static long mStartTime;
    /**
     * The credential and the YouTube client share one HTTP transport and one Gson JSON factory.
     */
    final HttpTransport transport = AndroidHttp.newCompatibleTransport();
    final JsonFactory jsonFactory = new GsonFactory();
    /**
     * Set from intent extras in onHandleIntent and read by tryUpload, so they hold the values of
     * the intent being handled.
     */
    String description = "";
    private String title="";

    public UploadService() {
        super("YTUploadService");
    }

    /**
     * Blocks the worker thread and logs before and after; an interrupt propagates to the caller as
     * InterruptedException.
     */
    private static void sleepWithLog(int ms) throws InterruptedException {
        LogPassingClass.LogDebugMessageTobeDisplayed(TAG, String.format("Sleeping for [%d] ms ...", ms));
        Thread.sleep(ms);
        LogPassingClass.LogDebugMessageTobeDisplayed(TAG, String.format("Sleeping for [%d] ms ... done", ms));
    }

    private static boolean timeoutExpired(long startMs, int intervalSec) {
        long now = System.currentTimeMillis();
        return now - startMs >= intervalSec * 1000;
    }



    /**
     * The super call queues the intent for onHandleIntent. START_REDELIVER_INTENT asks the system
     * to resend the intent if the process dies before the service stops for it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogPassingClass.LogInformationMessageTobeDisplayed("Upload Service", "UploadService.onStartCommand");
        // The start id travels with the intent so stopSelf(int) only stops after the newest one.
        if (intent != null) {
            intent.putExtra(EXTRA_START_ID, startId);
        }
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
            // Runs on the IntentService worker thread, once per intent, so a new manager and
            // builder replace the previous intent's.
            notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setupNotificationChannels();
                }
        Intent notificationIntent = new Intent(getBaseContext(), Home.class);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so tapping
        // the notification always opens Home.
        PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), 0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap picture = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Ongoing is set so the notification cannot be swiped away while the upload runs;
        // sendNotification later flips this flag.
        builder = new NotificationCompat.Builder(getBaseContext(),NOTIFICATION_CHANNEL_ID_VIDEO_UPLOAD)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(picture)
                .setContentTitle(notificationTitle)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(""))
                .setAutoCancel(true)
                .setOngoing(true);
        builder.setContentIntent(contentIntent);
        if(intent!=null){

            Uri fileUri = intent.getData();
            // Defaults to 0 when the extra is missing, as when onStartCommand received no intent.
            mCurrentStartId = intent.getIntExtra(EXTRA_START_ID, 0);
            // The extra keyed "accountName" is parsed below as TenantSettingsModel JSON.
            String appSettingsJson = intent.getStringExtra("accountName");
            title = intent.getStringExtra(Constants.VIDEO_TITLE);
            description = intent.getStringExtra(Constants.VIDEO_DESC);

            TenantSettingsModel model = new Gson().fromJson(appSettingsJson, TenantSettingsModel.class);
            final GoogleCredential credential;
            // Without app keys nothing is uploaded and only a log line is written.
            if (model.getAppKeys() != null) {




               // The client id and secret let the credential exchange the refresh token for a new
               // access token when the stored one expires.
               credential = new GoogleCredential.Builder()
                   .setTransport(transport)
                   .setJsonFactory(jsonFactory)
                   .setClientSecrets(model.getAppKeys().getGoogleAppKey(),model.getAppKeys().getGoogleAppSecret())
                   .build();

               // Only the first YouTube account is used; an empty account list throws here.
               credential.setAccessToken(model.getYouTubeAccounts().get(0).getToken());
               credential.setRefreshToken(model.getYouTubeAccounts().get(0).getRefreshToken());

               String applicationName = getResources().getString(R.string.app_name);

               // Each request gets the OAuth header and an exponential back-off handler that
               // retries on IOException.
               YouTube youtubeService = new YouTube.Builder(transport, jsonFactory, new HttpRequestInitializer() {
                  @Override
                  public void initialize(HttpRequest request) throws IOException {
                      credential.initialize(request);
                      request.setIOExceptionHandler(new HttpBackOffIOExceptionHandler(new ExponentialBackOff()));
                  }
              }).build();

              // An interrupt during the retry sleep ends handling after a log line, with no
              // notification update.
              try {
                  tryUploadAndShowSelectableNotification(fileUri, youtubeService);
              } catch (InterruptedException e) {
                  e.printStackTrace();
                  LogPassingClass.LogDebugMessageTobeDisplayed("Video Upload Notification", e.toString());
              }
          }else{
              LogPassingClass.LogDebugMessageTobeDisplayed(TAG, String.format("Error: %s", "Tenantmodel getAppKeys is null"));
          }
      }else{
          LogPassingClass.LogDebugMessageTobeDisplayed(TAG, String.format("Error: %s", "Tenantmodel getAppKeys is null"));
      }
    }




    /**
     * Example: the first upload fails and 0 < 2, so the count becomes 1 and the thread sleeps; the
     * second fails with 1 < 2, so the count becomes 2; the third fails with 2 < 2 false, so the
     * count becomes 3 and the log reports giving up after 3 attempts.
     */
    private void tryUploadAndShowSelectableNotification(Uri fileUri, YouTube youtubeService) throws InterruptedException {
        mUploadAttemptCount = 0;
        while (true) {
            LogPassingClass.LogInformationMessageTobeDisplayed(TAG, String.format("Uploading [%s] to YouTube", fileUri.toString()));
            String videoId = tryUpload(fileUri, youtubeService);
            if (videoId != null) {
                LogPassingClass.LogInformationMessageTobeDisplayed(TAG, String.format("Uploaded video with ID: %s", videoId));

                // Success path: the video id goes on to the backend registration.
                tryShowSelectableNotification(videoId, youtubeService);
                break;
            }
            LogPassingClass.LogErrorMessageTobeDisplayed(TAG, String.format("Failed to upload %s", fileUri.toString()));
            if (mUploadAttemptCount++ < MAX_RETRY) {
                LogPassingClass.LogInformationMessageTobeDisplayed(TAG, String.format("Will retry to upload the video ([%d] out of [%d] reattempts)", mUploadAttemptCount, MAX_RETRY));
                sleepWithLog(UPLOAD_REATTEMPT_DELAY_SEC * 1000);
            } else {
                LogPassingClass.LogErrorMessageTobeDisplayed(TAG, String.format("Giving up on trying to upload %s after %d attempts", fileUri.toString(), mUploadAttemptCount));
                // videoId is always null here, so uploadToSocxo takes its failure branch: it posts
                // "Video uploading failed" and stops this start.
                uploadToSocxo(videoId);
                break;

            }
        }
    }


    RestApi api ;
    /**
     * Builds a Retrofit client from the stored base URL, with an auth header made from the stored
     * profile token. For a non-null id it enqueues the registration request; the callback runs
     * asynchronously, possibly after onHandleIntent has returned, and ends every path by updating
     * the notification and calling stopSelf for the saved start id.
     */
    private void uploadToSocxo(String videoId) {
        LogPassingClass.LogDebugMessageTobeDisplayed("Video","Youtube upload completed");
       api = RetrofitFactory.getInstance(CoreUtilities.getBaseUrl(getBaseContext())).create(RestApi.class);
       String auth = CoreUtilities.getAuthHeaderValue(ProfileModel.getAccessToken(getBaseContext()));
       final int startId = mCurrentStartId;
        try {
            if (videoId != null) {
                // The provider user id comes from the app settings stored in the profile, not from
                // the intent's JSON; the variable first holds that JSON and is then reused for the
                // id.
                String emailId = ProfileModel.getAppSettingsString(getBaseContext());
                TenantSettingsModel model = new Gson().fromJson(emailId, TenantSettingsModel.class);
                emailId = model.getYouTubeAccounts().get(0).getProviderUserId();
                VideoUploadRequest videoUploadRequest = new VideoUploadRequest(videoId,emailId,"");
                Call<SoCXOResponse> videoChannelModelCall = api.uploadVideo(auth, videoUploadRequest);
                videoChannelModelCall.enqueue(new Callback<SoCXOResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SoCXOResponse> call, @NonNull Response<SoCXOResponse> response) {
                        // HTTP 500 and a missing body both count as failure; any other response
                        // with a body is judged by its status field in handleVideoBlurb.
                        if (response.code() == 500) {
                            sendNotification("Video uploading failed", false);
                            stopSelf(startId);
                        } else if (response.body() != null) {

                            Integer status = response.body().getStatus();
                            LogPassingClass.LogErrorMessageTobeDisplayed("Video Response", status.toString());
                            handleVideoBlurb(status);
                            stopSelf(startId);

                        } else {
                            sendNotification("Video uploading failed", false);
                            stopSelf(startId);
                        }
                    }

                    @Override
                    public void onFailure(Call<SoCXOResponse> call, Throwable t) {
                        LogPassingClass.LogErrorMessageTobeDisplayed("Video upload error", t.getMessage());
                        sendNotification("Video uploading failed", false);
                        stopSelf(startId);
                    }
                });
            } else {
                sendNotification("Video uploading failed", false);
                stopSelf(startId);
            }
        }catch (Exception e){
            e.printStackTrace();
            sendNotification("Video uploading failed", false);
        }


    }

    /**
     * Records the upload finish time, then moves on to the notification and backend registration.
     */
    private void tryShowSelectableNotification(String videoId,YouTube youtubeService) throws InterruptedException {

        mStartTime = System.currentTimeMillis();
        showSelectableNotification(videoId,getBaseContext());
    }

    /**
     * Shows an ongoing progress notification first; uploadToSocxo later replaces it with the final
     * result.
     */
    public void showSelectableNotification(String videoId, Context context) {
        LogPassingClass.LogDebugMessageTobeDisplayed(TAG, String.format("Posting selectable notification for video ID [%s]", videoId));

        // Show progress, then register the uploaded video with SoCXO.
        sendNotification("Video Uploading to SOCXO", true);
        uploadToSocxo(videoId);
    }

    /**
     * Every call reuses the same builder and notification id 1, so each message replaces the last
     * one. Passing false for on makes the notification dismissable, and auto-cancel clears it on
     * tap.
     */
    private void sendNotification(String bigTextString, boolean on) {
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .setBigContentTitle(bigTextString)).setOngoing(on);
        notificationManager.notify(1, builder.build());

    }

    /**
     * Opens a file descriptor only to read the size ResumableUpload needs, and a separate stream
     * for the content. Returns the video id from ResumableUpload, or null when the Uri cannot be
     * opened or access is denied.
     */
    private String tryUpload(Uri fileUri, YouTube youtubeService) {
        InputStream fileInputStream = null;
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
            long fileSizeInBytes = fileDescriptor.getStatSize();
            fileInputStream = getContentResolver().openInputStream(fileUri);


            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(fileUri,
                    projection, null, null, null);
            if (cursor != null) {
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                cursor.close();
            }
            return ResumableUpload.upload(youtubeService, fileInputStream,
                    fileSizeInBytes, fileUri, title, description, getApplicationContext());
        } catch (FileNotFoundException e) {
            LogPassingClass.LogErrorMessageTobeDisplayed(getApplicationContext().toString(), e.getMessage());
            return null;
        } catch (SecurityException e) {
            LogPassingClass.LogErrorMessageTobeDisplayed(getApplicationContext().toString(), e.getMessage());
            return null;
        } finally {
            // Either handle may still be null if opening failed; the resulting exception is
            // swallowed so that the other handle is still closed.
            try {
                fileInputStream.close();
            } catch (Exception ex) {
                /*ignore*/
            }
            try {
                fileDescriptor.close();
            } catch (Exception ex) {
                /*ignore*/
            }
        }
    }

    /**
     * Maps the backend status to a final, dismissable message: ApiStatus.SUCCESS and 1012 each get
     * their own text, and any other value gets a generic failure.
     */
    private void handleVideoBlurb(Integer status) {
        if (status.intValue() == ApiStatus.SUCCESS.intValue()) {
            sendNotification("Your video have been submited for approval", false);
        } else if (status.intValue() == 1012) {
            sendNotification("Oops!! Suggest to SoCXO not available for your account. Contact SoCXO admin.", false);
        } else {
            sendNotification("Oops, Submiting for approval was failed!! Please try again.", false);
        }
    }


    /**
     * Runs for each intent on API 26 and later. Creating a channel whose id already exists leaves
     * its importance unchanged and only updates its name and description. IMPORTANCE_LOW means the
     * channel makes no sound.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupNotificationChannels() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        CharSequence adminChannelName = getString(R.string.notifications_blurb_channel_name);
        String adminChannelDescription = getString(R.string.notifications_blurb_channel_description);

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_VIDEO_UPLOAD, adminChannelName, NotificationManager.IMPORTANCE_LOW);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }
}
