/*
 * Blocking progress dialog with a transparent window, a white-tinted spinner and an optional
 * message line. The Dialog builds its layout in onCreate, which runs when the dialog is first
 * shown or created. Until then tvMessage is null and setMessage does nothing.
 */
package com.lorlavan.socxo.utility.popups;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlavan.socxo.R;

/**
 * Custom loader
 */
public class SoCXOLoader extends Dialog {

    private TextView tvMessage;


    public SoCXOLoader(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }else{
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        tvMessage = (TextView) findViewById(R.id.tv_message);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // SRC_IN paints the spinner's drawable white while keeping its shape. The checks skip
        // tinting if the layout has no progress_bar.
        if(progressBar != null && progressBar.getIndeterminateDrawable() != null)
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getContext().getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

       // Because this runs in onCreate, it overrides any earlier setCancelableTouchOutside call
       // made before the first show. Call that method after showing to allow outside dismissal.
       setCanceledOnTouchOutside(false);
    }


    public void setCancelableTouchOutside(Boolean value){
        setCanceledOnTouchOutside(value);
    }

    public void setMessage(String message){
        if(tvMessage!=null){
            tvMessage.setText(message);
        }
    }

}
