/*
 * Sets up a layout with a toolbar as action bar and one ProgressDialog for its subclasses to show
 * with a given or default "Loading..." message and to hide.
 */
package com.lorlavan.socxo.UI_Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lorlavan.socxo.R;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mProgressDialog = new ProgressDialog(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    protected void showProgressDialog(String str) {

        if (mProgressDialog != null) {
            mProgressDialog.setMessage(str);
            mProgressDialog.show();
        }
    }

    protected void dismissProgressDialog() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the screen is destroyed keeps it from staying attached to a
        // finished activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}
