/*
 * Shows the user's scheduled blurbs in a list and lets each row be shared now, rescheduled or
 * unscheduled. onCreate, every pull-to-refresh and every touch on the empty-state text fetch the
 * list. The row callbacks send one request each through the shared network manager and store the
 * row position in blurbPosition, which onResponse then uses to remove or update that row. A
 * locally stored schedule count is set from each loaded list and lowered by one, never below zero,
 * when a share-now or unschedule request is queued. Failures come back through onErrorResponse,
 * which maps HTTP status codes to messages, and snack bars go through the static showMessage.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleListResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ScheduleResponse;
import com.lorlavan.coremodule.ResponseModel.ShareBlurb.ShareBlurbResponse;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyService;
import com.lorlavan.coremodule.model.BlurbModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.ScheduleListAdapter;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.Helper.BlurbHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.enums.ShareMedia;
import com.lorlavan.socxo.listeners.NewBlurbClick;
import com.lorlavan.socxo.listeners.OnRefreshBlurbListener;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.SharedPreferenceParams;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * Screen listing the user's scheduled blurbs. Every request shares mNetworkManager, and results
 * are routed by request code in onResponse: RequestId.SCHEDULE_LIST loads the list,
 * RequestId.SHARE_NOW_SOCIAL_MEDIA shares now, RequestId.RESCHEDULE_SOCIAL_MEDIA reschedules,
 * RequestId.UNSCHEDULE unschedules.
 */
public class ScheduleList extends AppCompatActivity implements NetworkManager.OnNetWorkListener, NewBlurbClick {

    /**
     * Name sent with the page-load analytics event in onCreate.
     */
    public static final String PAGE_NAME = "blurb_schedule_page";

    /**
     * Static so that the static showMessage can reach it. It holds the layout assigned by the most
     * recent onCreate, until that screen is destroyed.
     */
    private static CoordinatorLayout mCoordinatorLayout;

    RecyclerView rvScheduleList;
    CustomFontTextView errorTextView;
    Toolbar toolbar;

    private SoCXOLoader loader;
    private NetworkManager mNetworkManager;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Row index of the last share-now, reschedule or unschedule click; onResponse removes or
     * updates the adapter item at this index, so it must still match that row when the response
     * arrives.
     */
    int blurbPosition;
    String reScheduledTime;
    /**
     * Zero and "" mean no unschedule is pending. The YES handler fills both, and the
     * RequestId.UNSCHEDULE response clears them.
     */
    private Integer blurbId = 0;
    private String socialMedia = "";
    /**
     * Replaced by initScheduleAdapter on every non-empty list load; the response handlers edit its
     * items by blurbPosition.
     */
    ScheduleListAdapter adapter;

    /**
     * Does nothing when no layout is stored, for example once onDestroy has cleared it, so late
     * callbacks cannot show a snack bar on a destroyed screen.
     */
    public static void showMessage(String message) {
        if (mCoordinatorLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        /**Post the page load analytics*/
        Utilities.postPageLoadAnalytics(PAGE_NAME);

        bindToolbarAsActionBar();
        loader = new SoCXOLoader(this);
        rvScheduleList = (RecyclerView) findViewById(R.id.schedule_list);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.schedule_coordinator_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        errorTextView = (CustomFontTextView) findViewById(R.id.blurbs_error_message);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // Registers this screen as the receiver of onResponse and onErrorResponse for requests
        // sent through the manager; this must happen before callScheduleList queues the first
        // request.
        mNetworkManager = NetworkManager.getInstance(this);
        mNetworkManager.setOnNetworkListener(this);

        // The loader is shown only for this first load; refreshes rely on the swipe indicator,
        // which initScheduleAdapter, the empty-list branch or onErrorResponse turn off.
        loader.show();
        callScheduleList();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                callScheduleList();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        // The empty-state text doubles as a retry control. The listener runs for every touch event
        // delivered to it, and returning false leaves the event unconsumed.
        errorTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callScheduleList();
                return false;
            }
        });


    }

    /**
     * Uses the layout's toolbar as the action bar and enables its Up arrow, which
     * onOptionsItemSelected turns into a back press.
     */
    private void bindToolbarAsActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The exit animation is set right after finish so the screen slides out to the right.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
        super.onBackPressed();
    }

    /**
     * Reads the access token on each call, so a refresh uses the current one. The list arrives in
     * onResponse under RequestId.SCHEDULE_LIST; an exception while queuing is only printed.
     */
    private void callScheduleList() {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);

        String token = ProfileModel.getAccessToken(this);

        try {
            service.getScheduleList(token, RequestId.SCHEDULE_LIST, mNetworkManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initScheduleAdapter(List<com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList> scheduleLists) {

        // A new layout manager and adapter are built for every load, so a refresh replaces the
        // whole list rather than merging into it, and the adapter's click callbacks come back to
        // this screen.
        rvScheduleList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScheduleListAdapter(this, scheduleLists, this);
        adapter.setNewBlurbClick(this);
        rvScheduleList.setAdapter(adapter);
        // Ends a running pull-to-refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBlurbAddedToFavourite(String blurbId, boolean fav) {

    }

    @Override
    public void onBlurbShareClick(BlurbModel blurbModel, ShareMedia shareMedia) {

    }

    @Override
    public void requestBlurbList(boolean scrollDown, SwipeRefreshLayout swipeRefreshLayout, OnRefreshBlurbListener listener) {

    }

    @Override
    public void requestBlurbListWhenEmpty(String message, String type, OnRefreshBlurbListener listener) {

    }

    @Override
    public void onRequestToast(String toastMessage) {

    }

    /**
     * Checks network first, then whether the blurb's provider is connected, comparing the provider
     * name case-insensitively. RequestId.SHARE_NOW_SOCIAL_MEDIA carries the result.
     */
    @Override
    public void onBlurbShareNowClick(com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList items, ShareMedia shareMedia, int position) {
        loader.show();
        blurbPosition = position;
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);

        try {
            // Each failed check shows a snack bar, dismisses the loader and returns before any
            // request is queued or any count changes.
            if (!Utilities.isNetworkAvailable(this)) {
                showMessage("Please check your internet connection and try again.");
                loader.dismiss();
                return;
            }
            // For each provider, the connection flag is read from the default shared preferences
            // under the lowercase provider name; the three branches differ only in that key and
            // the message.
            if (items.getProvider().equalsIgnoreCase("facebook")) {
                if (!Utilities.getDefaultSharedPreference(ScheduleList.this, "facebook")) {
                    showMessage("Facebook account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                    loader.dismiss();
                    return;
                }
                service.shareNowToSocialMedia(items, BlurbHelper.getSocialMedia(shareMedia), RequestId.SHARE_NOW_SOCIAL_MEDIA, mNetworkManager, this);
                // The stored count drops as soon as the request is queued, without waiting for the
                // response; the floor at zero means a count of 3 becomes 2 while 0 stays 0.
                int blurbsCount = Utilities.getINtSharedPreference(this, "BLURB_SCHEDULE_COUNTS");
                Utilities.setIntSharedPreference(this, "BLURB_SCHEDULE_COUNTS", blurbsCount > 0 ? blurbsCount - 1 : 0);
            } else if (items.getProvider().equalsIgnoreCase("linkedin")) {
                if (!Utilities.getDefaultSharedPreference(ScheduleList.this, "linkedin")) {
                    showMessage("Linkedin account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                    loader.dismiss();
                    return;
                }
                service.shareNowToSocialMedia(items, BlurbHelper.getSocialMedia(shareMedia), RequestId.SHARE_NOW_SOCIAL_MEDIA, mNetworkManager, this);
                int blurbsCount = Utilities.getINtSharedPreference(this, "BLURB_SCHEDULE_COUNTS");
                Utilities.setIntSharedPreference(this, "BLURB_SCHEDULE_COUNTS", blurbsCount > 0 ? blurbsCount - 1 : 0);
            } else if (items.getProvider().equalsIgnoreCase("twitter")) {
                if (!Utilities.getDefaultSharedPreference(ScheduleList.this, "twitter")) {
                    showMessage("Twitter account is not connected yet. Please connect your social media channels in \"Settings\"to share /schedule blurbs");
                    loader.dismiss();
                    return;
                }
                service.shareNowToSocialMedia(items, BlurbHelper.getSocialMedia(shareMedia), RequestId.SHARE_NOW_SOCIAL_MEDIA, mNetworkManager, this);
                int blurbsCount = Utilities.getINtSharedPreference(this, "BLURB_SCHEDULE_COUNTS");
                Utilities.setIntSharedPreference(ScheduleList.this, "BLURB_SCHEDULE_COUNTS", blurbsCount > 0 ? blurbsCount - 1 : 0);
            } else {
                loader.dismiss();
            }
            // Reached by every path that does not return early, including an unrecognised
            // provider.
            Utilities.setBooleanSharedPreference(this, SharedPreferenceParams.IS_UNSCHEDULED, true);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }

    }

    @Override
    public void onBlurbRescheduleClick(com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList items, ShareMedia shareMedia, int position) {
        // Stored before the picker opens; the reschedule response later updates the item at this
        // index.
        blurbPosition = position;
        showingTimeDailog(items, shareMedia);
        // The unscheduled flag is set as soon as the picker opens, whether or not a time is
        // confirmed.
        Utilities.setBooleanSharedPreference(this, SharedPreferenceParams.IS_UNSCHEDULED, true);
    }

    @Override
    public void onBlurbUnscheduleClick(final com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList items, final ShareMedia shareMedia, final int position) {
        String message = "Are you sure, you want to unschedule this blurb?";
        showUnscheduleDialog(message, items, shareMedia, position);
    }

    /**
     * Not cancelable, so only YES or NO closes it. YES stores the id and media that the
     * RequestId.UNSCHEDULE response uses to update the local model.
     */
    private void showUnscheduleDialog(String message, final com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList items, final ShareMedia shareMedia, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ScheduleList.this);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        loader.show();
                        blurbId = items.getBlurbId();
                        socialMedia = BlurbHelper.getSocialMedia(shareMedia);
                        blurbPosition = position;
                        SoCXOVolleyService service = SoCXOVolleyFactory.getService(ScheduleList.this);

                        try {
                            service.unScheduleFromSocialMedia(items, BlurbHelper.getSocialMedia(shareMedia), RequestId.UNSCHEDULE, mNetworkManager, ScheduleList.this);
                            Utilities.setBooleanSharedPreference(ScheduleList.this, SharedPreferenceParams.IS_UNSCHEDULED, true);
                            // Lowered right after the request is queued and floored at zero as in
                            // onBlurbShareNowClick; if queuing throws, the flag and the count stay
                            // unchanged.
                            int blurbsCount = Utilities.getINtSharedPreference(ScheduleList.this, "BLURB_SCHEDULE_COUNTS");
                            Utilities.setIntSharedPreference(ScheduleList.this, "BLURB_SCHEDULE_COUNTS", blurbsCount > 0 ? blurbsCount - 1 : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                        }
                        // The dialog closes whether or not queuing succeeded.
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Opens a date and time picker dialog prefilled from the blurb's expected time; a confirmed
     * time later than now is turned into a UTC timestamp string and sent by
     * rescheduleShareAPICall.
     */
    private void showingTimeDailog(final com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList items, final ShareMedia shareMedia) {

        final View timePickerView = View.inflate(this, R.layout.date_time_picker, null);

        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();

        alertDialog.setCancelable(true);
        final Button date = (Button) timePickerView.findViewById(R.id.date);
        final Button time = (Button) timePickerView.findViewById(R.id.time);

        final DatePicker datePicker = (DatePicker) timePickerView.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) timePickerView.findViewById(R.id.time_picker);

        // Defaults are the device's current date and time; each of the two parses below replaces
        // its part only if DateUtility's string matches the pattern, otherwise the default stays.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMnth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHr = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin = calendar.get(Calendar.MINUTE);
        try {
            // Parsed as 12-hour time with an AM/PM marker, and getHours returns the 24-hour value,
            // so "02:30 PM" gives hour 14 and minute 30.
            String time1 = DateUtility.getTime(items.getExpectedTime(), this);
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
            Date hourDate = dateFormat.parse(time1);
            currentHr = hourDate.getHours();
            currentMin = hourDate.getMinutes();
        } catch (ParseException e) {
            // keep the current time
        }
        try {
            String time1 = DateUtility.getDate(items.getExpectedTime(), this);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            Date hourDate = dateFormat.parse(time1);
            // Only day, month and year are taken; Calendar months count from zero, which is what
            // DatePicker.updateDate expects.
            Calendar reScheduledTime = new GregorianCalendar();
            reScheduledTime.setTime(hourDate);
            currentDay = reScheduledTime.get(Calendar.DAY_OF_MONTH);
            currentMnth = reScheduledTime.get(Calendar.MONTH);
            currentYear = reScheduledTime.get(Calendar.YEAR);
        } catch (ParseException e) {
            // keep the current date
        }
        // The minimum is one second before now, so days before today cannot be picked while today
        // can.
        long currentTime = System.currentTimeMillis() - 1000;
        datePicker.setMinDate(currentTime);
        datePicker.updateDate(currentYear, currentMnth, currentDay);


        // setHour and setMinute exist from API 23; older devices use setCurrentHour and
        // setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(currentHr);
            timePicker.setMinute(currentMin);
        } else {
            timePicker.setCurrentHour(currentHr);
            timePicker.setCurrentMinute(currentMin);
        }

        // The two buttons switch which picker is visible; the hidden one keeps its value and is
        // still read when the time is set.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.GONE);
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.setVisibility(View.VISIBLE);
                datePicker.setVisibility(View.GONE);
            }
        });

        timePickerView.findViewById(R.id.date_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        timePickerView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based as GregorianCalendar expects; this constructor
                // sets seconds and milliseconds to zero.
                Calendar calendar;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    calendar = new GregorianCalendar(
                            datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth(),
                            timePicker.getHour(),
                            timePicker.getMinute());
                } else {
                    calendar = new GregorianCalendar(
                            datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(),
                            timePicker.getCurrentMinute());
                }
                Calendar smssendingtime = calendar;
                // The zone is changed before the time is computed, so the picked wall-clock values
                // are read in the zone DateUtility returns rather than the device zone.
                smssendingtime.setTimeZone(DateUtility.getTimeZone(ScheduleList.this));
                long selected = smssendingtime.getTimeInMillis();
                long current = System.currentTimeMillis();
                LogPassingClass.LogErrorMessageTobeDisplayed("time", DateUtility.getRescheduledDateFromMilliseconds(selected) + "");
                // Must be strictly later than now; an equal or earlier choice shows a snack bar on
                // the picker and leaves the dialog open for another try.
                if (selected > current) {
                    Date date = smssendingtime.getTime();
                    // Formatted in UTC with a numeric offset, so 14:30 picked in a +0530 zone is
                    // sent as 09:00:00+0000 on that day.
                    SimpleDateFormat smsScheduledTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    smsScheduledTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String scheduledTime = smsScheduledTime.format(date);
                    rescheduleShareAPICall(items, shareMedia, scheduledTime);
                    alertDialog.dismiss();
                } else {
                    UiAlertUtility.showSnackBar("Rescheduled time must be greater than current time", timePicker);
                }
            }
        });

        alertDialog.setView(timePickerView);
        alertDialog.show();
    }

    /**
     * The result comes back to onResponse under RequestId.RESCHEDULE_SOCIAL_MEDIA; a failure while
     * queuing shows the generic message and nothing else changes.
     */
    private void rescheduleShareAPICall(com.lorlavan.coremodule.ResponseModel.ScheduleList.ScheduleList items, ShareMedia shareMedia, String reScheduledTime) {
        SoCXOVolleyService service = SoCXOVolleyFactory.getService(this);

        try {
            service.reScheduleToSocialMedia(items, BlurbHelper.getSocialMedia(shareMedia), reScheduledTime, RequestId.RESCHEDULE_SOCIAL_MEDIA, mNetworkManager, this);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Handled only when a response with a body exists; otherwise the error is only logged and the
     * refresh indicator stopped. A 401 logs the user out, and for other codes the server message
     * is shown, or a general one when the body cannot be parsed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        loader.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", error + "");
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            switch (response.statusCode) {
                // 409 and 500 get fixed texts no matter what the body holds.
                case 409:
                    showMessage("This blurb is already posted");
                    break;
                case 500:
                    showMessage("Posting failed. Please try again. If problem persists, Please contact your admin");
                    break;
                case 401:
                    Utilities.doLogout(this);
                    break;
                default:
                    try {
                        // The body bytes are decoded with the platform default charset before
                        // CommonHelper parses them.
                        showMessage(CommonHelper.getCommonResponse(new String(response.data)).getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("Oops!! Something went wrong. Please try again later");
                    }
            }
        }
    }

    @Override
    public void onResponse(Object response, int responseCode, int requestCode) throws IOException, JSONException {
        loader.dismiss();
        // A null response only dismisses the loader.
        if (response != null) {
            if (requestCode == RequestId.SCHEDULE_LIST) {
                ScheduleListResponse scheduleListResponse = new Gson().fromJson(response.toString(), ScheduleListResponse.class);
                // The stored count is reset to the server's total on every load, replacing
                // whatever the local decrements left.
                Utilities.setIntSharedPreference(this, "BLURB_SCHEDULE_COUNTS", scheduleListResponse.getSchedules().size());
                if (scheduleListResponse.getSchedules().size() > 0) {
                    rvScheduleList.setVisibility(View.VISIBLE);
                    errorTextView.setVisibility(View.GONE);
                    initScheduleAdapter(scheduleListResponse.getSchedules());
                } else {
                    rvScheduleList.setVisibility(View.GONE);
                    errorTextView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else if (requestCode == RequestId.SHARE_NOW_SOCIAL_MEDIA) {
                response.toString();
                ShareBlurbResponse shareBlurbResponse = BlurbHelper.getShareBlurbResponseFromResponse(response.toString());
                // Only a success status removes the row; any other status leaves the list
                // unchanged with no message.
                if (shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    // The shared blurb is written to the local model before the row at
                    // blurbPosition is removed.
                    BlurbModel.updateBlurb(this,shareBlurbResponse.getBlurb());
                    showMessage("Post shared");
                    adapter.remove(blurbPosition);
                    adapter.notifyDataSetChanged();
                    // Once the last row is gone, the empty-state text is shown while the emptied
                    // list stays visible.
                    if (adapter.getItemCount() == 0)
                        errorTextView.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == RequestId.RESCHEDULE_SOCIAL_MEDIA) {
                response.toString();
                ScheduleResponse shareBlurbResponse = BlurbHelper.getScheduleResponseFromResponse(response.toString());
                if (shareBlurbResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                    BlurbModel.updateBlurb(this,shareBlurbResponse.getBlurb());
                    showMessage("Post rescheduled");
                    // The row shows the time returned by the server rather than the one picked in
                    // the dialog.
                    String rescheduledTime = shareBlurbResponse.getSchedule().getExpectedTime();
                    adapter.getItem(blurbPosition).setExpectedTime(rescheduledTime);
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == RequestId.UNSCHEDULE) {
                // Unlike share-now and reschedule, no status is checked: the message is shown and
                // the row removed for any non-null response.
                showMessage("Post unscheduled");
                // The local model is updated only when the YES handler stored both an id and a
                // media name; both are then reset to their empty values.
                if (blurbId != 0 && !TextUtils.isEmpty(socialMedia)) {
                    BlurbModel.unScheduleBlurb(this, blurbId + "", socialMedia);
                    blurbId = 0;
                    socialMedia = "";
                }
                adapter.remove(blurbPosition);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() == 0)
                    errorTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides a loader left showing by a pending request once the screen leaves the foreground.
        if (loader != null)
            loader.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared layout only if it still belongs to this screen, so destroying an older
        // instance does not blank the layout of a newer one.
        if (mCoordinatorLayout == findViewById(R.id.schedule_coordinator_layout))
            mCoordinatorLayout = null;
        super.onDestroy();
    }
}
