/*
 * Carries one linked account as parsed from JSON: the provider name, the provider's user id and
 * user name, an expiry number and a token creation value. Fields are private and are set only by
 * Gson or the setters.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.SerializedName;

public class ConnectedAccountsModel {

	/**
	 * mExpiresOn is a long and mCreatedDate is a String, so the two time values arrive in
	 * different forms, and nothing here converts either one.
	 */
	@SerializedName("expiresOn")
	private long mExpiresOn;
	@SerializedName("providerUserName")
	private String mUserName;
	@SerializedName("providerUserId")
	private String mUserId;
	@SerializedName("provider")
	private String mProvider;
	@SerializedName("tokenCreatedOn")
	private String mCreatedDate;

	public long getmExpiresOn() {
		return mExpiresOn;
	}

	public void setmExpiresOn(long mExpiresOn) {
		this.mExpiresOn = mExpiresOn;
	}

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getmUserId() {
		return mUserId;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public String getmProvider() {
		return mProvider;
	}

	public void setmProvider(String mProvider) {
		this.mProvider = mProvider;
	}

	public String getmCreatedDate() {
		return mCreatedDate;
	}

	public void setmCreatedDate(String mCreatedDate) {
		this.mCreatedDate = mCreatedDate;
	}

}
