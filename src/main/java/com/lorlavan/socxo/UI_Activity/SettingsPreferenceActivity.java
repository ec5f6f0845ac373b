/*
 * Hosts a PrefsFragment in the R.id.preference container under FragmentTag and passes activity
 * results and the password dialog callbacks on to it. onCreate adds the fragment. onActivityResult
 * and onResume add a new one whenever a lookup by that tag finds none, so the password handlers
 * can reach it by the same tag.
 */
package com.lorlavan.socxo.UI_Activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Fragment.PrefsFragment;
import com.lorlavan.socxo.listeners.ChangePasswordListener;
import com.lorlavan.socxo.utility.Utilities;

/**
 * Main activity to load the Settings.
 *
 */

public class SettingsPreferenceActivity extends AppCompatActivity implements ChangePasswordListener {


    public static final String PAGE_NAME = "account_page";
    ActionBar mActionBar;
    /**
     * Tag used for every add and lookup of the settings fragment; all of them must use this same
     * value.
     */
    String FragmentTag = "PreferenceFragment";
    private PrefsFragment prefsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        /**Post the page load analytics*/
        Utilities.postPageLoadAnalytics(PAGE_NAME);

        bindToolbarAsActionBar();
        // replace removes whatever the container held before, so the new fragment is the only one
        // in it.
        getFragmentManager().beginTransaction().replace(R.id.preference, new PrefsFragment(), FragmentTag).commit();



    }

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

    @Override
    public void onBackPressed() {
    // The exit animation is set right after finish so the screen slides out to the right.
    finish();
    overridePendingTransition(R.anim.no_change, R.anim.pull_out_right);
    super.onBackPressed();
}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the fragment registered under FragmentTag when one is found.
        Fragment fragment = getFragmentManager().findFragmentByTag(FragmentTag);
        /****if fragment loaded call fragment's onActivityResult method*/
        if(fragment!=null){
            fragment.onActivityResult(requestCode,resultCode,data);
        }else {
            /****if fragment has not loaded
             * 1. load fragment again using the transaction
             * 2. this will call again fragments onCreate*
             ***/
            getFragmentManager().beginTransaction().replace(R.id.preference, new PrefsFragment(), FragmentTag).commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Fragment fragment = getFragmentManager().findFragmentByTag(FragmentTag);
        // Makes sure the fragment exists whenever the screen resumes, so changePassword and
        // forgotPassword can find it by tag.
        if(fragment==null){
            getFragmentManager().beginTransaction().replace(R.id.preference, new PrefsFragment(), FragmentTag).commit();
        }
    }

    @Override
    public void changePassword(String oldpassword, String newpassword, AlertDialog alertDialog) {
        // The password dialogs call in through the listener interface, and the work is handed to
        // the fragment found by tag, which must be attached at that point.
        prefsFragment = (PrefsFragment) getFragmentManager().findFragmentByTag(FragmentTag);
        prefsFragment.changePassword(oldpassword,newpassword,alertDialog);
    }

    @Override
    public void forgotPassword(AlertDialog dialog) {
        prefsFragment = (PrefsFragment) getFragmentManager().findFragmentByTag(FragmentTag);
        prefsFragment.forgotPassword(dialog);
    }


}
