/*
 * Static helpers shared across the app's screens: network and Play Services checks, copying
 * content-URI data into local files, storage permission prompts, analytics events, input
 * validation, SharedPreferences access, and the logout and password-change flows. Most helpers are
 * independent and take a Context or Activity from the caller. The shared thread is the preference
 * file named by SHARED_PREF_NAME: the typed getters and setters, logOut,
 * saveConnectedAccountsExpiry and the timezone list all read or write it. Logout runs either
 * directly through doLogout or after unRegisterFCMToServer succeeds, and doLogout then clears
 * preferences and cached models before opening the login screen.
 */
package com.lorlavan.socxo.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebService;
import com.lorlavan.coremodule.HttpCallmethods.SoCXOWebServiceFactory;
import com.lorlavan.coremodule.ResponseModel.Profile.ConnectedAccount;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.CategoryModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.TimezoneModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.LoginModule;
import com.lorlavan.socxo.UI_Activity.Splash;
import com.lorlavan.socxo.listeners.ChangePasswordListener;
import com.lorlavan.socxo.sync.SocxoSyncAdapter;
import com.lorlavan.socxo.utility.blurb_tracker.VisibilityTracker;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class Utilities {
    /**
     * Static, so the Context passed to the most recent constructor call is shared by every
     * instance and outlives it.
     */
    static Context context;
    /**
     * Request code passed to the Play Services error dialog, so the resolution result can be told
     * apart in the Activity's result callback.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Set on each changePassword call from the Activity shown, and used by that dialog's button
     * handlers.
     */
    private static ChangePasswordListener changePasswordListener;
    /**
     * Name of the private preference file used by every typed getter and setter here; the
     * default-preference helpers below use a different file.
     */
    static String SHARED_PREF_NAME = "SoCXO Shared Preference";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Pattern used by convertTimeStamp both to parse the incoming date and to format the result.
     */
    private static String currentDateFormat = "yyyy-MM-dd";

    /**
     * Both storage permissions are requested together, though verifyStoragePermissions only checks
     * the write permission to decide whether to prompt.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public Utilities(Context context) {
        Utilities.context = context;
    }

    /**
     * A null context returns false instead of throwing, so callers can pass a context that may
     * already be gone.
     */
    public static boolean isNetworkAvailable(Context baseContext) {
        if (baseContext != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) baseContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isAvailable = false;
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            // A network that is still connecting also counts as available, so a request may be
            // sent just before the link is fully up.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                // Network is present and connected
                isAvailable = true;
            }
            return isAvailable;
        } else {
            return false;
        }
    }


    /**
     * Returns true only when Play Services reports SUCCESS; any other code returns false, and a
     * resolvable code also shows the system dialog.
     */
    public static boolean checkPlayServices(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // The cast means a resolvable error needs an Activity here; a plain application
                // Context would throw ClassCastException at this point.
                apiAvailability.getErrorDialog((Activity) context, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                LogPassingClass.LogInformationMessageTobeDisplayed("GCM", "This device is not supported.");

            }
            return false;
        }
        return true;
    }

    /**
     * Helper method to extract the real path from a content URI.
     *
     * @param contentUri The URI whose path we want to extract.
     * @param context    Context
     * @return The extracted real path, or null
     */
    public static String getStringPathFromURI(Uri contentUri, Context context) {
        // Only the legacy DATA column is projected, so the result is whatever file path the
        // provider stores there, or null if it has none.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String res = null;
        if (cursor != null) {
            // Only the first row is read; an empty cursor leaves the result null, and the cursor
            // is closed in both cases.
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
            cursor.close();
        }
        return res;
    }

    /**
     * Copies the content of a URI into the app's files directory.
     *
     * @param contentUri The URI whose content is copied.
     * @param context    Context
     * @return The path of the copied file, or null
     */
    public static String getStringPathFromURIForCurate(Uri contentUri, Context context) {

        // The name comes from the last path segment of the URI, so a URI whose path ends in "/"
        // gives an empty name and the method returns null without copying.
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            File root = context.getFilesDir();
            String cacheFile = root + File.separator + fileName;
            File file = new File(cacheFile);
            // Canonical paths are compared, so a name such as ".." resolves to the parent of the
            // files directory and is refused before anything is written.
            if (!isInsideDirectory(root, file)) {
                return null;
            }
            copy(context, contentUri, file);
            // copy deletes the destination after a failed write, so the exists check turns a
            // failed copy into a null return.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // The trailing separator is added so that a sibling directory whose name merely begins
            // with the same text, such as "files2" beside "files", does not pass the prefix test.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Takes the text after the last '/' of the URI path, e.g. a path of
     * "/external/images/media/42" gives "42"; a path with no '/' gives null.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * Copies the stream behind srcUri into dstFile and returns nothing, so callers check
     * dstFile.exists() to learn whether the copy worked.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(srcUri);
            // A provider that returns no stream causes an early return before the destination file
            // is created.
            if (inputStream == null) return;
            outputStream = new FileOutputStream(dstFile);
            IOUtils.copy(inputStream, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            // The output is closed before the delete so the file handle is released first; setting
            // it to null stops the finally block from closing it a second time.
            closeQuietly(outputStream);
            outputStream = null;
            dstFile.delete();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Close failures are only logged, so cleanup never throws out of the finally blocks that call
     * this.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if write permission is already granted; otherwise it starts the system
     * prompt and returns false, and the user's answer arrives later in the Activity's permission
     * callback with request code 1.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same check as the one-argument version, but the caller picks the request code, so several
     * screens or actions can tell their permission results apart.
     */
    public static boolean verifyStoragePermissions(Activity activity, int requestCode) {
        // Check if we have write permission
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    requestCode
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the content behind the URI to a fixed name, "socxo_videofile." plus ext, at the root
     * of external storage, so each call overwrites the previous copy.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri, String ext) {
        String fname = "socxo_videofile." + ext;
        String savedPath = null;
        InputStream inStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // A missing file is only logged here; the method then carries on with no descriptor.
            parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(contentUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileDescriptor fileDescriptor = null;
        if (parcelFileDescriptor != null) {
            fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        }
        if (fileDescriptor != null) {
            inStream = new FileInputStream(fileDescriptor);
        }

        BufferedInputStream buffStream = new BufferedInputStream(inStream);
        OutputStream outStream = null;
        try {
            outStream =
                    new BufferedOutputStream(new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fname));
            IOUtils.copy(buffStream, outStream);
            savedPath = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fname;
            return savedPath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    // The buffered stream is flushed on its own so that a flush error is logged
                    // separately from the close that follows.
                    outStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            closeQuietly(outStream);
            closeQuietly(buffStream);
            // Closing the ParcelFileDescriptor releases the descriptor that the input stream was
            // reading from.
            closeQuietly(parcelFileDescriptor);
        }
        return savedPath;
    }

    /**
     * Shows a long toast message.
     *
     * @param context - App context.
     * @param message - Message.
     */
    public static void showLongMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a short toast message.
     *
     * @param context - App context.
     * @param message - Message.
     */
    public static void showShortMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the Settings.Secure ANDROID_ID value; it is also sent as the device key when
     * unregistering push notifications below.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Each analytics helper builds a Bundle of string parameters and logs it under a fixed event
     * name; if the analytics instance held by Splash is still null, the event is dropped silently.
     */
    public static void postPageLoadAnalytics(String pageName) {
        Bundle params = new Bundle();
        params.putString(Constants.PAGE_NAME, pageName);
        if(Splash.mFirebaseAnalytics!=null) {
            Splash.mFirebaseAnalytics.logEvent(Constants.PAGE_LOAD, params);
        }
    }

    public static void postButtonClickAnalytics(String pageName, String buttonName) {
        Bundle params = new Bundle();
        params.putString(Constants.PAGE_NAME, pageName);
        params.putString(Constants.BUTTON_NAME, buttonName);
        if(Splash.mFirebaseAnalytics!=null) {
            Splash.mFirebaseAnalytics.logEvent(Constants.BUTTON_CLICK, params);
        }
    }

    public static void postButtonClickAnalyticsWithExtraParam(String pageName, String buttonName,
                                                              String key, String value) {
        Bundle params = new Bundle();
        params.putString(Constants.PAGE_NAME, pageName);
        params.putString(Constants.BUTTON_NAME, buttonName);
        // The extra key and value go into the same Bundle, so a key equal to the page or button
        // key overwrites that value.
        params.putString(key, value);
        if(Splash.mFirebaseAnalytics!=null) {
            Splash.mFirebaseAnalytics.logEvent(Constants.BUTTON_CLICK_WITH_PARAMS, params);
        }
    }

    public static void postBlurbViewAnalytics(String blurb_id, String category_id) {
        Bundle params = new Bundle();
        params.putString(Constants.BLURB_ID, blurb_id);
        params.putString(Constants.CATEGORY_ID, category_id);
        if(Splash.mFirebaseAnalytics!=null) {
            Splash.mFirebaseAnalytics.logEvent(Constants.BLURB_VIEWED, params);
        }
    }

    public static void postAppOpenAnalytics(String time) {
        Bundle params = new Bundle();
        params.putString(Constants.TIME, time);
        if(Splash.mFirebaseAnalytics!=null) {
            Splash.mFirebaseAnalytics.logEvent(Constants.APP_OPEN, params);
        }
    }


    /**
     * Uses Java serialization, so obj and everything it references must be Serializable or
     * writeObject throws NotSerializableException.
     */
    public static byte[] toByteArray(Object obj)
            throws IOException {
        byte[] bytes = null;
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Flushing before toByteArray makes sure buffered object data has reached the byte
            // stream before it is read out.
            oos.flush();
            bytes = bos.toByteArray();
        } finally {
            if (oos != null) {
                oos.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
        return bytes;
    }


    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Levels run from 1 (strictest) to 5 (loosest); any other level matches no case and returns
     * false, so every password is rejected.
     */
    public static boolean isPasswordValid(String password, int level) {
        boolean status = false;
        switch (level) {
            case 1:
                // Level 1 forbids '<' and '>', forbids the same letter, digit or listed symbol
                // three times in a row (e.g. "aaa"), and needs a lowercase letter, an uppercase
                // letter, a digit and one of !@#$%^&*() in 8 to 25 characters.
                status = doStringMatchCheck(password, "^(?!.*[<>])(?!.*([A-Za-z0-9!@#$%^&*])\\1{2})(?=.*[a-z])(?=.*\\d)(?=.*[A-Z])(?=.*[!@#$%^&*()]).{8,25}$");
                break;
            case 2:
                // Level 2 keeps the level 1 rules but allows repeated characters.
                status = doStringMatchCheck(password, "^(?!.*[<>])(?=.*[a-z])(?=.*\\d)(?=.*[A-Z])(?=.*[!@#$%^&*()]).{8,25}$");
                break;
            case 3:
                // Level 3 also drops the symbol requirement and needs only lowercase, uppercase
                // and a digit.
                status = doStringMatchCheck(password, "^(?!.*[<>])(?=.*[a-z])(?=.*\\d)(?=.*[A-Z]).{8,25}$");
                break;
            case 4:
                // Levels 4 and 5 only forbid '<' and '>' and set the length, 8 to 25 here and 6 to
                // 25 below.
                status = doStringMatchCheck(password, "^(?!.*[<>]).{8,25}$");
                break;
            case 5:
                status = doStringMatchCheck(password, "^(?!.*[<>]).{6,25}$");
                break;
        }

        return status;
    }

    /**
     * The pattern is compiled on each call and must match the whole password, not just part of it.
     */
    private static boolean doStringMatchCheck(String password, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }


    public static boolean isNameValid(String name) {
        // Accepts only letters, underscore, apostrophe, dot and space, so digits or hyphens fail,
        // and an empty string fails because of the '+'.
        String expression = "^[a-zA-Z_'. ]+$";
        CharSequence inputStr = name;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    /*
    * Change password for users
    *
    * */
    public static void changePassword(final Activity activity, boolean isForceTerminated, final boolean passwordExpired, boolean isPasswordCriteriaExplicitUpdate) {
        final AlertDialog dialog;
        try {
            // An Activity that does not implement ChangePasswordListener leaves the listener null,
            // so the dialog's buttons would then fail when pressed.
            changePasswordListener = (ChangePasswordListener) activity;
        } catch (Exception e) {
            changePasswordListener = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View child = activity.getLayoutInflater().inflate(R.layout.dialog_reset_password, null);
        builder.setView(child);
        builder.setTitle(activity.getString(R.string.change_password));
        // The buttons get null listeners here and real ones in onShow; a listener set directly on
        // the button does not close the dialog by itself, so it stays open after a failed check.
        builder.setPositiveButton(activity.getString(R.string.save), null);
        builder.setNegativeButton(activity.getString(R.string.forgot_password), null);

        // A forced change makes the dialog non-cancelable and shows a reason; an expired password
        // takes priority over the explicit criteria update.
        if (isForceTerminated) {
            builder.setCancelable(false);
            final TextView tv_password_change_message = (TextView) child.findViewById(R.id.tv_password_change_message);
            tv_password_change_message.setVisibility(View.VISIBLE);
            if (passwordExpired) {
                tv_password_change_message.setText("Your SOCXO password has expired.Please update to continue.");
            } else if (isPasswordCriteriaExplicitUpdate) {
                tv_password_change_message.setText("In order to improve data privacy and security of the application, you are requested to update your password as per the criteria set by your Admin.");
            } else {
                tv_password_change_message.setText("Your Admin has changed the password security criteria. Please update your password to continue using the App.");
            }

        }

        dialog = builder.create();
        final EditText currentPasswordField = (EditText) child.findViewById(R.id.et_current_password);
        final EditText newPasswordField = (EditText) child.findViewById(R.id.et_new_password);
        TextView password_requirement_textview = (TextView) child.findViewById(R.id.tv_password_requirement);
        // Level 0 asks for the requirements of the level configured for the organisation.
        password_requirement_textview.setText(getPasswordComplexityLevelRequirements(activity, 0));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String currentPassword = currentPasswordField.getText().toString().trim();
                        String newPassword = newPasswordField.getText().toString().trim();

                        // Both fields must be non-empty after trimming, and the new password must
                        // satisfy the configured complexity level, before the reuse check below.
                        if (!(currentPassword.isEmpty() || newPassword.isEmpty()) && (isPasswordValid(newPassword, Utilities.getPasswordComplexityLevel(activity)))) {
                            if (newPassword.equals(currentPassword)) {
                                Toast.makeText(activity.getBaseContext(), "Previous password cannot be used again as new password", Toast.LENGTH_SHORT).show();
                            } else {
                                // The listener receives the dialog, so closing it after a server
                                // reply is left to the listener.
                                changePasswordListener.changePassword(currentPassword, newPassword, dialog);
                            }
                        } else {
                            Toast.makeText(activity, "Password does not meet the below requirements", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        changePasswordListener.forgotPassword(dialog);

                    }
                });
            }
        });
        dialog.show();

    }

    /**
     * The text at index level minus one of Messages.PASSWORD_COMPLEXITY_LEVELS follows a fixed
     * heading; level 0 looks up the configured level instead, so level 3 reads entry 2.
     */
    public static SpannableStringBuilder getPasswordComplexityLevelRequirements(Activity activity, int level) {
        SpannableStringBuilder text;
        if (level == 0) {
            text = new SpannableStringBuilder("Password Requirements :\n" + (Messages.PASSWORD_COMPLEXITY_LEVELS.get(getPasswordComplexityLevel(activity) - 1)));
        } else {
            text = new SpannableStringBuilder("Password Requirements :\n" + (Messages.PASSWORD_COMPLEXITY_LEVELS.get(level - 1)));
        }

        // The 24 characters in bold are exactly "Password Requirements :\n", so only the heading
        // is bold and the requirement text stays normal.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Falls back to 5, the loosest level, when settings are missing or unreadable or the stored
     * level is outside 1 to 5.
     */
    private static int getPasswordComplexityLevel(Activity activity) {
        int complexity = 5;
        try {
            if (ProfileModel.getAppSettings(activity) != null && ProfileModel.getAppSettings(activity).getPasswordConfiguration() != null && ProfileModel.getAppSettings(activity).getPasswordConfiguration().getPasswordComplexityLevel() < 6 && ProfileModel.getAppSettings(activity).getPasswordConfiguration().getPasswordComplexityLevel() > 0) {
                complexity = ProfileModel.getAppSettings(activity).getPasswordConfiguration().getPasswordComplexityLevel();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return complexity;
    }

    /**
     * Clears the whole app preference file but keeps the push token and the organisation and
     * tenant details, so the next login can skip tenant verification.
     */
    private static void logOut(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();

        // These values are read before clear(); Android applies clear() before the puts made in
        // the same editor, so the puts below survive it.
        String org_id = getStringSharedPreference(context, "organization");
        String verify_tenent_details = getStringSharedPreference(context, Constants.SHARED_PREF_TENANT_VERIFY_DETAILS);
        String domain_name = getStringSharedPreference(context, Constants.SHARED_PREF_DOMAIN_NAME);
        String logo_url = getStringSharedPreference(context, Constants.SHARED_PREF_COMPANY_LOGO);
        boolean is_tenant_verified = getBooleanSharedPreference(context, Constants.SHARED_PREF_IS_TENANT_VERIFIED);

        String fcm_token = getStringSharedPreference(context, "com.socxo.fcm_token");
        editor.clear();
        editor.putString("com.socxo.fcm_token", fcm_token);
        editor.putBoolean(Constants.SHARED_PREF_IS_LOGGED_IN, false);
        editor.putString(Constants.SHARED_PREF_COMPANY_LOGO, logo_url);
        editor.putString(Constants.SHARED_PREF_DOMAIN_NAME, domain_name);
        editor.putString(Constants.SHARED_PREF_TENANT_VERIFY_DETAILS, verify_tenent_details);
        editor.putString("organization", org_id);
        editor.putBoolean(Constants.SHARED_PREF_IS_TENANT_VERIFIED, is_tenant_verified);
        // Resetting this flag makes app settings be fetched again after the next login.
        editor.putBoolean(Constants.SHARED_PREF_IS_APP_SETTING_GET, false);
        editor.apply();
    }

    // Shared preference methods

    public static final void setStringSharedPreference(Context c, String key, String value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "" both for a null context and for a missing key, so callers cannot tell an empty
     * stored value from an absent one.
     */
    public static final String getStringSharedPreference(Context c, String key) {
        if (c != null) {
            SharedPreferences settings = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            return settings.getString(key, "");
        } else
            return "";
    }

    public static final void setIntSharedPreference(Context c, String key, int value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Missing keys and a null context both return 0.
     */
    public static final int getINtSharedPreference(Context c, String key) {
        if (c != null) {
            SharedPreferences settings = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            return settings.getInt(key, 0);
        } else
            return 0;
    }

    public static final void setLongSharedPreference(Context c, String key, Long value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns 0 for missing keys or a null context; a value stored under the key as another type
     * makes getLong throw ClassCastException.
     */
    public static final Long getLongSharedPreference(Context c, String key) {
        if (c != null) {
            SharedPreferences settings = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            return settings.getLong(key, 0);
        } else
            return 0L;
    }


    public static final void setBooleanSharedPreference(Context c, String key, boolean value) {
        SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Unlike the other getters here, there is no null check, so a null context throws.
     */
    public static final boolean getBooleanSharedPreference(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    /**
     * Gets login status
     *
     * @param context - App context
     * @return is logged in or not
     */
    public static final boolean isLoggedIn(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(Constants.SHARED_PREF_IS_LOGGED_IN, false);
    }

    /**
     * Get initialize info
     *
     * @param context - App context
     * @return Boolean value
     */
    public static final boolean isInitializeSuccessfull(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(Constants.SHARED_PREF_IS_INITIALIZE_SUCCESSFULL, false);
    }

    /**
     * Get tenant verification status
     *
     * @param context - App context
     * @return Boolean value
     */
    public static final boolean isTenantVerified(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(Constants.SHARED_PREF_IS_TENANT_VERIFIED, false);
    }


    //Default  Shared preference


    public static void setDefaultSharedPreference(Context context, String key, boolean val) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(key, val);
            editor.apply();
        }
    }


    /**
     * Uses the app's default preference file, which is separate from SHARED_PREF_NAME, so a key
     * set here is not visible to the typed getters above.
     */
    public static boolean getDefaultSharedPreference(Context context, String key) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getBoolean(key, false);
        } else
            return false;
    }


    /**
     * The default is the string "0", so an unset list preference reads as "0" rather than empty.
     */
    public static String getDefaultListSharedPreference(Context context, String key) {
        LogPassingClass.LogErrorMessageTobeDisplayed("List Context ", context + "");
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getString(key, "0");
        } else {
            return "0";
        }
    }

    /**
     * Unlike the getter beside it, a null context is not checked here.
     */
    public static void setDefaultSharedListPreference(Context context, String key, String val) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * The list is stored as one JSON string under "timezonelist" and written synchronously with
     * commit().
     */
    public static void setTimezoneList(List<TimezoneModel> list, Activity activity) {
        Gson gson = new Gson();

        String json = gson.toJson(list);
        SharedPreferences.Editor editor = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("timezonelist", json).commit();

    }


    public static List<TimezoneModel> getTimezoneList(Activity activity) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson rebuilds
        // TimezoneModel objects rather than generic maps.
        Type listType = new TypeToken<List<TimezoneModel>>() {
        }.getType();
        return new Gson().fromJson(activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString("timezonelist", ""), listType);
    }

    /**
     * Asynchronous method to unregister fcm from server. Used during the logout process
     */
    public static class unRegisterFCMToServer extends AsyncTask<String, Void, Response<HashMap<String, String>>> {

        private final Activity mActivity;
        private final SoCXOLoader mLoader;

        public unRegisterFCMToServer(Activity c, SoCXOLoader loader) {
            this.mActivity = c;
            this.mLoader = loader;
        }

        /**
         * Left empty; the caller shows the loader before calling execute, and onPostExecute
         * dismisses it.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Response<HashMap<String, String>> doInBackground(String... params) {
            Response<HashMap<String, String>> response = new Response<>();
            SoCXOWebService mService = SoCXOWebServiceFactory.getService(mActivity);
            try {
                // Sends the device ID and the stored access token; any exception is stored in the
                // response so onPostExecute can treat it as a failure.
                response = mService.pushNotificationUnRegister(Utilities.getDeviceId(mActivity), ProfileModel.getAccessToken(mActivity));

            } catch (IOException | JSONException e) {
                response.setThrowable(e);
            } catch (Exception e) {
                response.setThrowable(e);
            }

            return response;

        }

        @Override
        protected void onPostExecute(Response<HashMap<String, String>> response) {
            if (mLoader != null) {
                mLoader.dismiss();
            }
            // Local logout runs only after the server confirms the unregister; on failure the user
            // stays logged in and is asked to retry.
            if (response.isSuccess()) {
                LogPassingClass.LogErrorMessageTobeDisplayed("FCM", "Successfully unregistered");
                doLogout(mActivity);
            } else {
                Utilities.showShortMessage(mActivity, "Unable to Logoff, Please retry");

            }

        }
    }


    /**
     * Splits on '/', so a leading slash makes the first part empty; "/categories/12/blurbs" gives
     * "12", while "/feed/blurbs" gives "" because the third part contains "blurbs".
     */
    public static String getCategoryIdFromApiEndPoint(String endpoint) {
        String[] parts = endpoint.split("/");
        return parts[2].contains("blurbs") ? "" : parts[2];
    }


    /**
     * Whole hours only, rounded down: 5,400,000 ms is one and a half hours and returns 1.
     */
    public static int getHoursFromMillis(long timeInMills) {
        return (int) TimeUnit.MILLISECONDS.toHours(timeInMills);
    }

    /**
     * Reads the asset as UTF-8 and returns null if it cannot be opened or read.
     */
    public static String loadJSONFromAsset(Context context, String filePath) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filePath);
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /*
    * Method to calculate the expiry date of the social Media
    *
    * @param connectedAccounts - List of connected accounts
    * */
    public static void saveConnectedAccountsExpiry(Context context, List<ConnectedAccount> connectedAccounts) {
        // Only accounts with a token creation date are stored, and each provider has its own key,
        // so a later account from the same provider overwrites an earlier one.
        if (connectedAccounts != null && connectedAccounts.size() > 0) {
            for (int i = 0; i < connectedAccounts.size(); i++) {
                ConnectedAccount connectedAccount = connectedAccounts.get(i);
                if (connectedAccount.getTokenCreatedOn() != null) {
                    switch (connectedAccount.getProvider()) {
                        case "facebook":
                            // The stored value is the creation date plus 60 days, computed by
                            // convertTimeStamp.
                            setStringSharedPreference(context, "fb_expiry", convertTimeStamp(connectedAccount.getTokenCreatedOn()));
                            break;
                        case "twitter":
                            setStringSharedPreference(context, "tw_expiry", convertTimeStamp(connectedAccount.getTokenCreatedOn()));
                            break;
                        case "linkedin":
                            setStringSharedPreference(context, "li_expiry", convertTimeStamp(connectedAccount.getTokenCreatedOn()));
                            break;
                        default:
                            break;
                    }
                }

            }
        }
    }

    /**
     * True only for a non-null string with at least one character; a string of spaces counts as
     * not empty.
     */
    public static boolean isStringNotNullOrEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Parses a yyyy-MM-dd date and returns the date 60 days later in the same format.
     */
    public static String convertTimeStamp(String sourceDate) {

        SimpleDateFormat sd = new SimpleDateFormat(currentDateFormat);
        Calendar mcalender = Calendar.getInstance();

        try {
            mcalender.setTime(sd.parse(sourceDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_MONTH addition rolls over into later months and years.
        mcalender.add(Calendar.DAY_OF_MONTH, 60);
        sourceDate = sd.format(mcalender.getTime());
        LogPassingClass.LogErrorMessageTobeDisplayed("RED", sourceDate);
        return sourceDate;
    }

    public static String getYoutubeVideoId(String url) {
        // The lookbehind starts the match right after "watch?v=", "/videos/" or "embed/", and the
        // match ends at the first '#', '&' or '?', so "watch?v=abc&t=5" gives "abc".
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find())
            return matcher.group();
        // Returns null when none of the three markers appears in the URL.
        return null;


    }


    /**
     * Before Android 6.0 permissions are granted at install, so the runtime check only runs from
     * API 23 on.
     */
    public static boolean havePermission(String permission, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        else {
            return ContextCompat.checkSelfPermission(context,
                    permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }



    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello".
     */
    public static String capitalize(String capString) {
        return capString.substring(0, 1).toUpperCase() + capString.substring(1).toLowerCase();
    }


    /**
     * The order matters: background sync is stopped and the blurb tracking list cleared before
     * preferences and cached models are deleted, then the login screen starts and the current
     * Activity finishes so Back cannot return to it.
     */
    public static void doLogout(Activity mCon) {
        Utilities.setBooleanSharedPreference(mCon, "is_fcm_registered", false);
        SocxoSyncAdapter.stopSyncAdapter(mCon);
        VisibilityTracker.mBlurbIdList.clear();
        logOut(mCon);
        ProfileModel.delete(mCon);
        CategoryModel.delete(mCon);
        BlurbModel.delete(mCon);
        Intent loginIntent = new Intent(mCon, LoginModule.class);
        mCon.startActivity(loginIntent);
        mCon.finish();
    }


    /**
     * Returns true only when str1 is strictly newer than str2, comparing dot-separated parts as
     * integers.
     */
    public static boolean versionCompare(String str1, String str2) {
        boolean isGreater = false;
        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            // "1.10.2" against "1.9" stops at the second part and compares 10 with 9, giving true.
            isGreater = Integer.valueOf(vals1[i]) > Integer.valueOf(vals2[i]);
        } else {
            // When one version is a prefix of the other, the longer one counts as newer, so
            // "1.2.0" is newer than "1.2", and equal versions return false.
            isGreater = vals1.length > vals2.length;
        }
        return isGreater;
    }

}
