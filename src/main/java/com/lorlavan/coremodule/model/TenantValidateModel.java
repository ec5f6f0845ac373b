/*
 * Gson model of the tenant validation response: name, activation flag, country, timezone,
 * organization, user email, domain name, company URL and logo, ADFS flag and password complexity.
 * Each JSON key binds through its SerializedName to an m-prefixed private field that has a
 * matching getter and setter.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.SerializedName;

public class TenantValidateModel {
    @SerializedName("name")
    private String mName;

    /**
     * The field is a primitive boolean, so this getter boxes it and never returns null; a missing
     * key reads as false.
     */
    public Boolean getIsActivated() {
        return mIsActivated;
    }

    /**
     * The parameter is unboxed when stored, so passing null throws a NullPointerException.
     */
    public void setIsActivated(Boolean mIsActivated) {
        this.mIsActivated = mIsActivated;
    }

    /**
     * Primitive, unlike mIsADFSAuthentication, which stays null when its key is absent.
     */
    @SerializedName("isActivated")
    private boolean mIsActivated;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("timezone")
    private String mTimezone;

    public String getTimezone() {
        return mTimezone;
    }

    public void setTimezone(String mTimezone) {
        this.mTimezone = mTimezone;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    @SerializedName("organization")
    private String mOrganization;

    @SerializedName("userEmail")
    private String mUserEmail;

    @SerializedName("domainName")
    private String mDomainName;

    @SerializedName("companyURL")
    private String mCompanyURL;

    @SerializedName("companyLogo")
    private String mCompanyLogo;

    @SerializedName("isADFSAuthentication")
    private Boolean mIsADFSAuthentication;

    /**
     * Kept as a boxed Integer, null when absent; no range is checked here.
     */
    @SerializedName("passwordComplexity")
    private Integer mPasswordComplexity;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getOrganization() {
        return mOrganization;
    }

    public void setOrganization(String mOrganization) {
        this.mOrganization = mOrganization;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }

    public String getDomainName() {
        return mDomainName;
    }

    public void setDomainName(String mDomainName) {
        this.mDomainName = mDomainName;
    }

    public String getCompanyURL() {
        return mCompanyURL;
    }

    public void setCompanyURL(String mCompanyURL) {
        this.mCompanyURL = mCompanyURL;
    }

    public String getCompanyLogo() {
        return mCompanyLogo;
    }

    public void setCompanyLogo(String mCompanyLogo) {
        this.mCompanyLogo = mCompanyLogo;
    }

    public Boolean getIsADFSAuthentication() {
        return mIsADFSAuthentication;
    }

    public void setIsADFSAuthentication(Boolean mIsADFSAuthentication) {
        this.mIsADFSAuthentication = mIsADFSAuthentication;
    }

    public Integer getPasswordComplexity() {
        return mPasswordComplexity;
    }

    public void setPasswordComplexity(Integer mPasswordComplexity) {
        this.mPasswordComplexity = mPasswordComplexity;
    }

}
