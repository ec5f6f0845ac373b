package com.lorlavan.socxo.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's bold font: the system sans-serif, bold.
 */
public class CustomBoldTextView extends TextView {

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
