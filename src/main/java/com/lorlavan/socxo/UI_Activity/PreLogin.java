/*
 * Entry screen shown before login. It reads the tenant's logo URL and organisation name from
 * shared preferences, fills the header with them, and hands off to LoginModule with a flag that
 * picks the sign-in or sign-up form, closing itself as it does so.
 */
package com.lorlavan.socxo.UI_Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.utility.Utilities;

/**
 * Shows the verified tenant's logo and name, and opens LoginModule to sign in or to sign up.
 */
public class PreLogin extends AppCompatActivity {

    public static final String PAGE_NAME = "pre_login_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_login);
        Utilities.postPageLoadAnalytics(PAGE_NAME);

        SimpleDraweeView ivLogo = (SimpleDraweeView) findViewById(R.id.iv_tenant_logo);
        String logo = Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_COMPANY_LOGO);
        // With no stored logo the view keeps whatever image the layout gives it, and Uri.parse is
        // never called on an empty string.
        if (!TextUtils.isEmpty(logo)) {
            ivLogo.setImageURI(Uri.parse(logo));
        }
        TextView tvName = (TextView) findViewById(R.id.tv_tenant_name);
        tvName.setText(Utilities.getStringSharedPreference(this, Constants.SHARED_PREF_ORGANISATION));

        findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(true);
            }
        });
        findViewById(R.id.btn_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(false);
            }
        });
    }

    /**
     * LoginModule shows its sign-in form for true and its sign-up form for false.
     */
    private void openLogin(boolean isSignin) {
        Intent intent = new Intent(this, LoginModule.class);
        intent.putExtra(LoginModule.IS_SIGNIN_CLICKED, isSignin);
        startActivity(intent);
        // Finishing here drops PreLogin from the back stack, so Back from LoginModule does not
        // return to it.
        finish();
        // Called after startActivity, so the new screen fades in while this one stays still.
        overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
