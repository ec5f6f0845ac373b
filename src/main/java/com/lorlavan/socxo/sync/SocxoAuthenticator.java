/*
 * AccountManager calls these methods for the app's account type. Each returns either a result
 * bundle or a bundle holding a KEY_INTENT that sends the user to LoginModule.
 */
package com.lorlavan.socxo.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorlavan.socxo.UI_Activity.LoginModule;

/**
 * Authenticator for the sync account. The app adds the account itself after a login
 * (addAccountExplicitly with the token), so the framework is only handed the stored token, or
 * the login screen when there is none.
 */
public class SocxoAuthenticator extends AbstractAccountAuthenticator {

    private final Context mContext;

    public SocxoAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * AccountManager starts the intent stored under KEY_INTENT, and the response travels with it
     * so LoginModule can hand the result back to the waiting caller.
     */
    private Bundle loginIntentBundle(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(mContext, LoginModule.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // Adding an account always means logging in, whatever type or features are asked for.
        return loginIntentBundle(response);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // peekAuthToken only reads the token already stored for the account; nothing is fetched
        // here.
        String authToken = AccountManager.get(mContext).peekAuthToken(account, authTokenType);
        // A missing or empty token, such as one that was invalidated, sends the caller to the
        // login screen.
        if (TextUtils.isEmpty(authToken)) {
            return loginIntentBundle(response);
        }
        // These three keys are what AccountManager expects in a successful token result.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string itself is used as the label shown to the user.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        // Updating credentials is also done by logging in again.
        return loginIntentBundle(response);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // No feature is ever reported as supported.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
