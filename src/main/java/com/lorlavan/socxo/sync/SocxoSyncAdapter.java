package com.lorlavan.socxo.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncRequest;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.JsonParseException;
import com.lorlavan.coremodule.DatabaseHelper.ContentProviderDb;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.Utilities;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.http.ParseException;

/**
 * Define a sync adapter for the app.
 */
public class SocxoSyncAdapter extends AbstractThreadedSyncAdapter {

    // Global variables
    // Context the sync adapter was created with
    private Context mContext;
    // Periodic sync interval in seconds
    private static long SyncInterval = 900L;

    /**
     * date, last_sync and mNetworkManager are set together in syncImmediately, mNetworkManager
     * last, so onPerformSync treats a non-null mNetworkManager as proof that last_sync is set in
     * this process; it reads the clock itself and updates last_sync when it runs the work.
     */
    private static Date date;
    private static long last_sync;
    private static volatile NetworkManager mNetworkManager;


    public SocxoSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContext = context;
    }

    /**
     * Requests an immediate sync if the last one is older than 15 hours and,
     * if asked, schedules the periodic sync.
     */

    public static void syncImmediately(Context context, Boolean isConnectionSynced, NetworkManager networkManager) {

        date = new Date();
        last_sync = Utilities.getLongSharedPreference(context, "LAST_SYNC_TIME");
        mNetworkManager = networkManager;
        // Expedited and manual extras make the framework run this request ahead of queued syncs
        // and regardless of the user's auto-sync settings.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // A sync is requested only when more than 15 hours have passed (54,000,000 ms = 15 ×
        // 3,600,000). The time is saved straight after, so repeat calls within that window do
        // nothing.
        if ((last_sync + 54000000L) < date.getTime()) {
            ContentResolver.requestSync(getSyncAccount(context),
                    context.getString(R.string.content_authority), bundle);
            Utilities.setLongSharedPreference(context, "LAST_SYNC_TIME", date.getTime());
        }
        // Periodic scheduling is set up only when the caller asks for it; the immediate request
        // above does not depend on it.
        if (isConnectionSynced)
            configurePeriodicSync(context);
    }

    /**
     * Makes the account syncable and registers the periodic sync.
     */
    private static void configurePeriodicSync(Context context) {
        // The account must be made syncable (1) before the periodic request is registered;
        // stopSyncAdapter sets it back to 0.
        Account account = getSyncAccount(context);
        String authority = context.getString(R.string.content_authority);
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
        ContentResolver.setMasterSyncAutomatically(true);
        // From KitKat on, the periodic sync is built as a SyncRequest whose flex window equals the
        // 900 s (15 min) period. Older versions use addPeriodicSync with the same interval.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SyncRequest.Builder builder = new SyncRequest.Builder()
                    .syncPeriodic(SyncInterval, SyncInterval);
            builder.setSyncAdapter(account, authority);
            builder.setExtras(new Bundle());
            ContentResolver.requestSync(builder.build());
        } else {
            ContentResolver.addPeriodicSync(account, authority, new Bundle(), SyncInterval);
        }
    }

    /**
     * Marks the account not syncable for the authority so the framework stops running it.
     * configurePeriodicSync turns it back on.
     */
    public static void stopSyncAdapter(Context context) {
        Account account = getSyncAccount(context);
        String authority = context.getString(R.string.content_authority);
        ContentResolver.setIsSyncable(account, authority, 0);
    }

    /**
     * Create a new dummy account for the sync adapter
     *
     * @param context The application context
     */

    public static Account getSyncAccount(Context context) {
        // Get an instance of the Android account manager
        AccountManager accountManager =
                (AccountManager) context.getSystemService(
                        Context.ACCOUNT_SERVICE);
        // Create the account type and default account
        Account newAccount = new Account(
                context.getString(R.string.app_name), context.getString(R.string.sync_account_type));
        /*
         * If the password doesn't exist, the account doesn't exist
         */
        if (null == accountManager.getPassword(newAccount)) {
            // A null password means the account has not been added yet. Its token is then read from
            // the first row of Profile_Table. The password only marks that the account exists (the app
            // never signs in with it), so no copy of the user's is kept and an empty one is given.
            Uri uri = Uri.withAppendedPath(ContentProviderDb.CONTENT_URI, "Profile_Table");

            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                cursor.moveToNext();
                String password = "";
                String authTokenType = cursor.getString(cursor.getColumnIndex("TokenType"));
                String token = cursor.getString(cursor.getColumnIndex("AccessToken"));

                // addAccountExplicitly returns false if the account already exists or cannot be
                // added; in that case no auth token is stored.
                if (accountManager.addAccountExplicitly(newAccount, password, null)) {
                    accountManager.setAuthToken(newAccount, authTokenType, token);
                    newAccount =
                            new Account(context.getString(R.string.app_name),
                                    context.getString(R.string.sync_account_type));

                    ContentResolver.setSyncAutomatically(newAccount,
                            context.getString(R.string.content_authority), true);
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            ContentResolver.setSyncAutomatically(newAccount,
                    context.getString(R.string.content_authority), true);
        }
        // The same name and type pair is returned whether or not the account was added, so callers
        // always get a usable Account value.
        return newAccount;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        String access_TokenKey = ProfileModel.getAccessToken(getContext());
        String updatedId;

        // A null network manager means syncImmediately has not run in this process. Syncing is
        // then switched off instead of running without one.
        if (mNetworkManager != null) {
            // This compares the current time with last_sync, which syncImmediately reads before it
            // stores a new time and which is updated here on each run, so within this process the
            // work runs again only after 15 h have passed.
            long now = new Date().getTime();
            if ((last_sync + 54000000L) < now) {
                last_sync = now;
                Utilities.setLongSharedPreference(getContext(), "LAST_SYNC_TIME", now);
                try {
                    SoCXOVolleyService soCXOVolleyService = SoCXOVolleyFactory.getService(getContext());

                    List<BlurbModel> scheduledUpdateIdList = BlurbModel.getScheduledBlurbsid(getContext());
                    StringBuilder stringBuilder = new StringBuilder();

                    // Ids are joined with commas and the trailing comma is dropped, e.g. ids 12,
                    // 15, 20 give "12,15,20". An empty list sends no request.
                    for (BlurbModel blurbModel : scheduledUpdateIdList) {
                        stringBuilder.append(blurbModel.getmUpdateId());
                        stringBuilder.append(",");
                    }
                    if (stringBuilder.length() > 0) {
                        updatedId = stringBuilder.substring(0, stringBuilder.length() - 1);
                        soCXOVolleyService.getScheduledBlurbStatus(access_TokenKey, RequestId.SCHEDULED_BLURB_STATUS, mNetworkManager, updatedId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleException(access_TokenKey, e, syncResult);
                }
            }
        } else
            stopSyncAdapter(getContext());
    }

    /**
     * Authenticator and parse errors are counted in numParseExceptions, which the framework treats
     * as a hard error. IO errors are counted in numIoExceptions, a soft error.
     * OperationCanceledException only sets delayUntil.
     */
    private void handleException(String accessToken, Exception e, SyncResult syncResult) {
        if (e instanceof AuthenticatorException) {
            syncResult.stats.numParseExceptions++;
            syncResult.delayUntil = System.currentTimeMillis() / 1000 + 180L;
            LogPassingClass.LogErrorMessageTobeDisplayedWithThrowable("Twitter", "AuthenticatorException", e);
        } else if (e instanceof OperationCanceledException) {
            LogPassingClass.LogErrorMessageTobeDisplayedWithThrowable("Twitter", "OperationCanceledExcepion", e);
            syncResult.delayUntil = System.currentTimeMillis() / 1000 + 180L;
        } else if (e instanceof IOException) {
            LogPassingClass.LogErrorMessageTobeDisplayedWithThrowable("Twitter", "IOException", e);
            syncResult.stats.numIoExceptions++;
            syncResult.delayUntil = System.currentTimeMillis() / 1000 + 180L;
        } else if (e instanceof ParseException) {
            syncResult.stats.numParseExceptions++;
            syncResult.delayUntil = System.currentTimeMillis() / 1000 + 180L;
            LogPassingClass.LogErrorMessageTobeDisplayedWithThrowable("Twitter", "ParseException", e);
        } else if (e instanceof JsonParseException) {
            syncResult.stats.numParseExceptions++;
            syncResult.delayUntil = System.currentTimeMillis() / 1000 + 180L;
            LogPassingClass.LogErrorMessageTobeDisplayedWithThrowable("Twitter", "JSONException", e);

        }
    }
}
