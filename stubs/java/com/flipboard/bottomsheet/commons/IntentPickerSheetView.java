/*
 * Lists the activities that resolve an intent under a title, dropping those the filter rejects and
 * ordering the rest by the sort method; tapping a row passes its ActivityInfo to the listener.
 */
package com.flipboard.bottomsheet.commons;

// Stand-in for the flipboard bottomsheet-commons class of this name (not served by any registry):
// only the members this app calls. A title over a scrolling list of the activities that resolve
// the intent (filtered and sorted as set); a row click hands its ActivityInfo to the listener.

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IntentPickerSheetView extends LinearLayout {

    public interface OnIntentPickedListener {
        void onIntentPicked(ActivityInfo activityInfo);
    }

    public interface Filter {
        boolean include(ActivityInfo info);
    }

    public static class ActivityInfo {
        public final String label;
        public final ComponentName componentName;

        ActivityInfo(String label, ComponentName componentName) {
            this.label = label;
            this.componentName = componentName;
        }

        public Intent getConcreteIntent(Intent intent) {
            Intent concreteIntent = new Intent(intent);
            concreteIntent.setComponent(componentName);
            return concreteIntent;
        }
    }

    private final Intent intent;
    private final OnIntentPickedListener listener;
    private final LinearLayout rows;
    private Filter filter;
    private Comparator<ActivityInfo> sortMethod;

    public IntentPickerSheetView(Context context, Intent intent, String title, OnIntentPickedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        this.intent = intent;
        this.listener = listener;
        TextView titleView = row(Color.DKGRAY);
        titleView.setText(title);
        addView(titleView);
        ScrollView scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scrollView.addView(rows);
        addView(scrollView);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setSortMethod(Comparator<ActivityInfo> sortMethod) {
        this.sortMethod = sortMethod;
    }

    /** The list is made when the sheet is shown, after the filter and sort method are set. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PackageManager packageManager = getContext().getPackageManager();
        List<ActivityInfo> infos = new ArrayList<>();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            ActivityInfo info = new ActivityInfo(resolveInfo.loadLabel(packageManager).toString(),
                    new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            if (filter == null || filter.include(info)) {
                infos.add(info);
            }
        }
        if (sortMethod != null) {
            Collections.sort(infos, sortMethod);
        }
        rows.removeAllViews();
        for (final ActivityInfo info : infos) {
            // Each row shows only the activity's label, while the library shows an app icon with
            // each label in a grid.
            TextView row = row(Color.BLACK);
            row.setText(info.label);
            row.setOnClickListener(v -> listener.onIntentPicked(info));
            rows.addView(row);
        }
    }

    private TextView row(int textColor) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView row = new TextView(getContext());
        row.setTextColor(textColor);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
