package com.lorlavan.socxo.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText in the app's regular font: the system sans-serif, keeping any textStyle of the layout.
 */
public class CustomFontEditText extends EditText {

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.SANS_SERIF, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}
