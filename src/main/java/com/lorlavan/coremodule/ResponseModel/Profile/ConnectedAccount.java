/*
 * Renames three inherited getters for provider, user name and created date, so callers reach the
 * same values under provider-oriented names.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import com.lorlavan.coremodule.model.ConnectedAccountsModel;

/**
 * A linked social account, read with ConnectedAccountsModel's keys.
 */
public class ConnectedAccount extends ConnectedAccountsModel {

    public String getProvider() {
        return getmProvider();
    }

    public String getProviderUserName() {
        return getmUserName();
    }

    public String getTokenCreatedOn() {
        return getmCreatedDate();
    }
}
