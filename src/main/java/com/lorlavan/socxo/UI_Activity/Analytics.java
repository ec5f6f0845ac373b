/*
 * Shows the signed-in user's share and engagement counts for a chosen date range, fetched from the
 * server through Volley. A preset button (yesterday, this week, this month) writes start and end
 * dates into two text views as dd/MM/yyyy and requests data at once. The custom path instead opens
 * a date-picker dialog that edits one of those views, and the request goes out only when the
 * submit button is pressed. The two text views are the only store of the range: callAnalyticsApi
 * reads them back and converts them to yyyy-MM-dd. Replies come back to this activity as the
 * network listener, which dismisses the loader and either fills the count views or shows a
 * snackbar through a static coordinator layout.
 */
package com.lorlavan.socxo.UI_Activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.ResponseModel.Analytics.AnalyticsResponse;
import com.lorlavan.coremodule.ResponseModel.Analytics.RefinedAnalytics;
import com.lorlavan.coremodule.VolleyApiCalls.RequestId;
import com.lorlavan.coremodule.VolleyApiCalls.SoCXOVolleyFactory;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Helper.AnalyticsHelper;
import com.lorlavan.socxo.Helper.CommonHelper;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.DateUtility;
import com.lorlavan.socxo.utility.LogPassingClass;
import com.lorlavan.socxo.utility.UiAlertUtility;
import com.lorlavan.socxo.utility.Utilities;
import com.lorlavan.socxo.utility.popups.SoCXOLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <b>Project:</b> Social CXO.<br/>
 * <b>Description:</b> Class that control Analytics information of user.<br/>
 */
public class Analytics extends AppCompatActivity implements NetworkManager.OnNetWorkListener, View.OnClickListener {

    /**
     * Page tag sent with both the page-load event in onCreate and every button-click event in
     * onClick.
     */
    public static final String PAGE_NAME = "analytics_page";
    private TextView tvStartDate, tvEndDate, tvTotalShares, tvTotalSharesFb, tvTotalSharesTw, tvTotalSharesLn,
            tvLikesFb, tvCommentsFb, tvRetweetsTw, tvFavouritesTw, tvLikesLn, tvCommentsLn;
    private Button btYesterday, btThisWeek, btThisMonth, btCustom, btDateSubmit;
    private SoCXOLoader loader;
    private NetworkManager mNetworkManager;
    /**
     * Static so the static showMessage can reach it; bindViews sets it and onDestroy clears it
     * only while it still holds this activity's layout.
     */
    private static CoordinatorLayout mCoordinatorLayout;

    /**
     * Silently does nothing when no layout is attached, for example after onDestroy has cleared
     * the field.
     */
    public static void showMessage(String message) {
        if (mCoordinatorLayout == null) {
            return;
        }
        UiAlertUtility.showSnackBar(message, mCoordinatorLayout);
    }

    @Override
    protected void onDestroy() {
        // Compared by reference because a later Analytics instance may already have replaced the
        // static field, and that instance must keep its own layout.
        if (mCoordinatorLayout == findViewById(R.id.analytics_beta_coordinator_layout)) {
            mCoordinatorLayout = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);
        Utilities.postPageLoadAnalytics(PAGE_NAME);
        bindToolbarAsActionBar();
        loader = new SoCXOLoader(Analytics.this);

        mNetworkManager = NetworkManager.getInstance(Analytics.this);
        // callAnalyticsApi sets this listener again just before each request as well.
        mNetworkManager.setOnNetworkListener(this);

        bindViews();
        // Must follow bindViews, since it touches the buttons and date views; it also sends the
        // first request, so the screen opens on yesterday's figures.
        setYesterdayButtonSelected();

    }

    private void bindToolbarAsActionBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, and it acts like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
        super.onBackPressed();
    }

    /**
     * Method to bind Views
     */
    private void bindViews() {
        // Besides finding the view, this fills the static field that showMessage and the snackbars
        // depend on.
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.analytics_beta_coordinator_layout);

        // Both date views are clickable; onClick opens the picker for the matching end of the
        // range.
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvStartDate.setOnClickListener(this);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvEndDate.setOnClickListener(this);

        tvTotalShares = (TextView) findViewById(R.id.tv_total_share);
        tvTotalSharesFb = (TextView) findViewById(R.id.tv_fb_shar_main_val);
        tvTotalSharesTw = (TextView) findViewById(R.id.tv_tw_shar_main_val);
        tvTotalSharesLn = (TextView) findViewById(R.id.tv_ln_shar_main_val);

        tvLikesFb = (TextView) findViewById(R.id.tv_fb_like_val);
        tvCommentsFb = (TextView) findViewById(R.id.tv_fb_cmnt_val);

        tvRetweetsTw = (TextView) findViewById(R.id.tv_tw_rtw_val);
        tvFavouritesTw = (TextView) findViewById(R.id.tv_tw_fav_val);

        tvLikesLn = (TextView) findViewById(R.id.tv_ln_like_val);
        tvCommentsLn = (TextView) findViewById(R.id.tv_ln_cmnt_val);

        btYesterday = (Button) findViewById(R.id.btn_yesterday);
        btYesterday.setOnClickListener(this);
        btThisWeek = (Button) findViewById(R.id.btn_week);
        btThisWeek.setOnClickListener(this);
        btThisMonth = (Button) findViewById(R.id.btn_month);
        btThisMonth.setOnClickListener(this);
        btCustom = (Button) findViewById(R.id.btn_custom);
        btCustom.setOnClickListener(this);

        btDateSubmit = (Button) findViewById(R.id.btn_date_submit);
        btDateSubmit.setOnClickListener(this);
    }

    /**
     * The four select methods differ only in which button is highlighted: the chosen one is
     * selected with white text, the other three are cleared to dark grey. The three preset ones
     * then call setDates, which also fires the request.
     */
    private void setYesterdayButtonSelected() {
        btYesterday.setSelected(true);
        btYesterday.setTextColor(getResources().getColor(R.color.white));
        btThisWeek.setSelected(false);
        btThisWeek.setTextColor(getResources().getColor(R.color.dark_grey));
        btThisMonth.setSelected(false);
        btThisMonth.setTextColor(getResources().getColor(R.color.dark_grey));
        btCustom.setSelected(false);
        btCustom.setTextColor(getResources().getColor(R.color.dark_grey));
        setDates("Yesterday");
    }

    private void setWeekButtonSelected() {
        btThisWeek.setSelected(true);
        btThisWeek.setTextColor(getResources().getColor(R.color.white));
        btYesterday.setSelected(false);
        btYesterday.setTextColor(getResources().getColor(R.color.dark_grey));
        btThisMonth.setSelected(false);
        btThisMonth.setTextColor(getResources().getColor(R.color.dark_grey));
        btCustom.setSelected(false);
        btCustom.setTextColor(getResources().getColor(R.color.dark_grey));
        setDates("Week");
    }

    private void setMonthButtonSelected() {
        btThisMonth.setSelected(true);
        btThisMonth.setTextColor(getResources().getColor(R.color.white));
        btYesterday.setSelected(false);
        btYesterday.setTextColor(getResources().getColor(R.color.dark_grey));
        btThisWeek.setSelected(false);
        btThisWeek.setTextColor(getResources().getColor(R.color.dark_grey));
        btCustom.setSelected(false);
        btCustom.setTextColor(getResources().getColor(R.color.dark_grey));
        setDates("Month");
    }

    /**
     * Only highlights the custom button and opens the picker; no request is sent until the submit
     * button. The flag picks which date view the dialog edits.
     */
    private void setCustomButtonSelected(boolean isFromStartDate) {
        btCustom.setSelected(true);
        btCustom.setTextColor(getResources().getColor(R.color.white));
        btYesterday.setSelected(false);
        btYesterday.setTextColor(getResources().getColor(R.color.dark_grey));
        btThisWeek.setSelected(false);
        btThisWeek.setTextColor(getResources().getColor(R.color.dark_grey));
        btThisMonth.setSelected(false);
        btThisMonth.setTextColor(getResources().getColor(R.color.dark_grey));
        showingDateDailog(isFromStartDate);
    }

    /**
     * Both calendars start at the current moment. An unrecognised label leaves the views unchanged
     * but still requests data for whatever range is shown.
     */
    private void setDates(String dateSelected) {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        if (dateSelected.equalsIgnoreCase("Yesterday")) {
            // The same calendar goes into both views below, so the range is the single previous
            // day.
            startDate.add(Calendar.DATE, -1);

            setDateToTextView(startDate, tvStartDate);
            setDateToTextView(startDate, tvEndDate);

        } else if (dateSelected.equalsIgnoreCase("Week")) {

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting day - 1 lands on
            // this week's Sunday. On a Wednesday (4) three days are removed; on a Sunday nothing
            // is removed and the range is just today.
            int day = startDate.get(Calendar.DAY_OF_WEEK);
            startDate.add(Calendar.DATE, -(day - 1));

            setDateToTextView(startDate, tvStartDate);
            setDateToTextView(endDate, tvEndDate);

        } else if (dateSelected.equalsIgnoreCase("Month")) {

            // Range runs from the first of the current month to today; on the first it covers one
            // day.
            startDate.set(Calendar.DATE, 1);

            setDateToTextView(startDate, tvStartDate);
            setDateToTextView(endDate, tvEndDate);
        }
        // Sends the request using the text just written to the two views.
        callAnalyticsApi();

    }

    private void setDateToTextView(Calendar calendar, TextView customTextView) {
        Date date = calendar.getTime();
        // This dd/MM/yyyy pattern is the one getFormattedDate and the picker dialog parse back, so
        // the three must stay the same.
        customTextView.setText(new SimpleDateFormat("dd/MM/yyyy").format(date));
    }

    /**
     * A 500 shows a generic message, a 401 logs the user out, and any other status shows the
     * message parsed from the body, with parse failures only printed. Errors without a response or
     * body show nothing. The loader is dismissed last in every case.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogPassingClass.LogErrorMessageTobeDisplayed("ERROR", "" + volleyError);

        NetworkResponse response = volleyError.networkResponse;

        if ((response != null) && (response.data != null)) {

            if (response.statusCode == 500) {
                showMessage("Oops!! Something went wrong. Please try again later");
            } else if (response.statusCode == 401) {
                Utilities.doLogout(Analytics.this);
            } else {
                try {
                    showMessage(CommonHelper.getCommonResponse(new String(response.data)).getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    @Override
    public void onResponse(Object response, int statusCode, int requestCode) {
        // Dismissed first, whatever the request code or outcome.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }

        if ((response != null)) {
            switch (requestCode) {
                // Only RequestId.ANALYTICS_DATA is handled here. Any other code, or a null response,
                // gets the loader dismissed and nothing else.
                case RequestId.ANALYTICS_DATA:
                    // The reply text is parsed into AnalyticsResponse; only a status equal to
                    // ApiStatus.SUCCESS leads to the counts being shown.
                    AnalyticsResponse analyticsResponse = AnalyticsHelper.getAnalyticsResponseObject(response.toString());
                    if (analyticsResponse.getStatus() == ApiStatus.SUCCESS.intValue()) {
                        setData(analyticsResponse.getRefinedAnalytics());
                    } else {
                        showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
                    }

                    break;
            }
        }
    }

    /**
     * Writes each count as text with String.valueOf. The share totals and the engagement objects
     * for all three networks must be present, since a null one throws NullPointerException here.
     */
    private void setData(RefinedAnalytics refinedAnalytics) {
        tvTotalShares.setText(String.valueOf(refinedAnalytics.getTotalShares().getTotal()));
        tvTotalSharesFb.setText(String.valueOf(refinedAnalytics.getTotalShares().getFacebook()));
        tvTotalSharesTw.setText(String.valueOf(refinedAnalytics.getTotalShares().getTwitter()));
        tvTotalSharesLn.setText(String.valueOf(refinedAnalytics.getTotalShares().getLinkedIn()));

        tvLikesFb.setText(String.valueOf(refinedAnalytics.getTotalEngagements().getFacebook().getLikes()));
        tvCommentsFb.setText(String.valueOf(refinedAnalytics.getTotalEngagements().getFacebook().getComments()));

        tvRetweetsTw.setText(String.valueOf(refinedAnalytics.getTotalEngagements().getTwitter().getRetweets()));
        tvFavouritesTw.setText(String.valueOf(refinedAnalytics.getTotalEngagements().getTwitter().getFavorites()));

        tvLikesLn.setText(String.valueOf(refinedAnalytics.getTotalEngagements().getLinkedIn().getLikes()));
        tvCommentsLn.setText(String.valueOf(refinedAnalytics.getTotalEngagements().getLinkedIn().getComments()));
    }

    @Override
    public void onClick(View v) {
        // The preset buttons log a click event and request at once. The custom button and the
        // start date both open the picker for the start, the end date opens it for the end, and
        // none of these three log anything. Only submit sends a custom range.
        switch (v.getId()) {
            case R.id.btn_yesterday:
                Utilities.postButtonClickAnalytics(PAGE_NAME, Constants.LASTDAY_ANALYTICS);
                setYesterdayButtonSelected();
                break;
            case R.id.btn_week:
                Utilities.postButtonClickAnalytics(PAGE_NAME, Constants.WEEKLY_ANALYTICS);
                setWeekButtonSelected();
                break;
            case R.id.btn_month:
                Utilities.postButtonClickAnalytics(PAGE_NAME, Constants.MONTHLY_ANALYTICS);
                setMonthButtonSelected();
                break;
            case R.id.btn_custom:
                setCustomButtonSelected(true);
                break;
            case R.id.tv_start_date:
                setCustomButtonSelected(true);
                break;
            case R.id.tv_end_date:
                setCustomButtonSelected(false);
                break;
            case R.id.btn_date_submit:
                Utilities.postButtonClickAnalytics(PAGE_NAME, Constants.CUSTOM_ANALYITCS);
                callAnalyticsApi();
                break;
        }
    }

    private void callAnalyticsApi() {
        // Without a connection the snackbar is shown and the method returns before the loader
        // appears.
        if (!Utilities.isNetworkAvailable(Analytics.this)) {
            UiAlertUtility.showSnackBar("Please check your internet connection and try again.", mCoordinatorLayout);
            return;
        }

        // Shown only if not already visible, so quick repeated taps do not stack it; onResponse
        // and onErrorResponse dismiss it.
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
        String startDate, endDate;

        try {
            // Converts the displayed dd/MM/yyyy text to the yyyy-MM-dd form passed to the request;
            // text that cannot be parsed goes to the catch below.
            startDate = getFormattedDate(tvStartDate.getText().toString());
            endDate = getFormattedDate(tvEndDate.getText().toString());

            mNetworkManager.setOnNetworkListener(Analytics.this);
            // RequestId.ANALYTICS_DATA must match the case in onResponse, or the reply is dropped
            // silently.
            SoCXOVolleyFactory.getService(Analytics.this).getAnalyticsData(
                    ProfileModel.getAccessToken(Analytics.this),
                    startDate,
                    endDate,
                    RequestId.ANALYTICS_DATA,
                    mNetworkManager);
        } catch (ParseException e) {
            e.printStackTrace();
            showMessage("Oops!! Something went wrong, please try again after some time. If the issue persists, contact your Admin");
        }
    }

    /**
     * Parses with the display pattern and formats with the request pattern, so day, month and year
     * are reordered and joined by hyphens.
     */
    private String getFormattedDate(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date parsedDate = dateFormat.parse(date);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(parsedDate);
    }

    /**
     * The picker opens on the date already shown in the chosen view. If that text does not parse,
     * it falls back to today's year, month and day read before the try.
     */
    private void showingDateDailog(boolean isClickedFromStartDate) {
        View view = View.inflate(Analytics.this, R.layout.date_picker, null);
        final AlertDialog dialog = new AlertDialog.Builder(Analytics.this).create();
        dialog.setCancelable(true);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Calendar values with default values
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {

            String datestr;
            if (isClickedFromStartDate) {
                tv_title.setText("Start Date");
                datestr = tvStartDate.getText().toString();
            } else {
                tv_title.setText("End Date");
                datestr = tvEndDate.getText().toString();
            }
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date date = formatter.parse(datestr);
            Calendar cal = new GregorianCalendar();
            cal.setTime(date);

            day = cal.get(Calendar.DATE);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        // The latest pickable moment is one second before now, so no day after today can be
        // chosen.
        datePicker.setMaxDate(System.currentTimeMillis() - 1000);
        // Calendar.MONTH and DatePicker both count months from 0, so the month goes in unchanged.
        datePicker.updateDate(year, month, day);
        view.findViewById(R.id.date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Builds the picked day, formats it as dd/MM/yyyy and checks it against the other end of
        // the range. A valid day is written to its view and closes the dialog; an invalid one
        // keeps the dialog open and shows a snackbar anchored on the picker.
        view.findViewById(R.id.date_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // month start from 0,so 0 = january and 1 = february like this
                Calendar cal = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cal = new GregorianCalendar(datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                } else {
                    cal = new GregorianCalendar(datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
                cal.setTimeZone(DateUtility.getTimeZone(Analytics.this));
                Date date = cal.getTime();

                // The picked day is formatted and compared in the calendar's zone, so it stays the same day.
                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                format1.setTimeZone(cal.getTimeZone());
                String datetoset = format1.format(date);

                // A new start date is checked against the end date shown; a new end date is
                // checked against the start date shown.
                if (isClickedFromStartDate) {

                    String _oldDate = tvEndDate.getText().toString();
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    formatter.setTimeZone(cal.getTimeZone());
                    Date oldDate = null;
                    try {
                        oldDate = formatter.parse(_oldDate);
                        // Rejects only a start strictly later than the end, so start and end may
                        // be the same day.
                        if (oldDate.getTime() < date.getTime()) {
                            UiAlertUtility.showSnackBar("The current date you have set is after the end date", datePicker);
                        } else {
                            tvStartDate.setText(datetoset);
                            dialog.dismiss();
                        }
                    } catch (ParseException e) {
                        // If the other view's text does not parse, nothing is written and the
                        // dialog stays open.
                        e.printStackTrace();
                    }
                } else {
                    String _oldDate = tvStartDate.getText().toString();
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    formatter.setTimeZone(cal.getTimeZone());
                    Date oldDate = null;
                    try {
                        oldDate = formatter.parse(_oldDate);
                        // Mirrors the start check: only an end strictly earlier than the start is
                        // rejected.
                        if (oldDate.getTime() > date.getTime()) {
                            UiAlertUtility.showSnackBar("The current date you have set is before the start date", datePicker);
                        } else {
                            tvEndDate.setText(datetoset);
                            dialog.dismiss();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The dialog changes only the date view; the user still has to press submit to fetch data
        // for the new range.
        dialog.setView(view);
        dialog.show();
    }
}
