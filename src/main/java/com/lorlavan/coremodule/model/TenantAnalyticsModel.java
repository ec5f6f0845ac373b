/*
 * Holds tenant-level figures: share counts for Facebook, LinkedIn and Twitter, the total of
 * approved blurbs, total engagement and a logo string, each with a getter and setter.
 */
package com.lorlavan.coremodule.model;

public class TenantAnalyticsModel {

    /**
     * Boxed Integer counts are null until set, so unboxing an unset count throws a
     * NullPointerException.
     */
    Integer mFacebookShares;
    Integer mLinkedinShares;
    Integer mTwitterShares;
    Integer mTotalApprovedBlurbs;
    /**
     * The logo is stored as a plain string; nothing here checks its form.
     */
    String mTenantLogo;
    Integer mTotalEngagement;

    public String getmTenantLogo() {
        return mTenantLogo;
    }

    public void setmTenantLogo(String mTenantLogo) {
        this.mTenantLogo = mTenantLogo;
    }

    public Integer getmTotalApprovedBlurbs() {
        return mTotalApprovedBlurbs;
    }

    public void setmTotalApprovedBlurbs(Integer mTotalApprovedBlurbs) {
        this.mTotalApprovedBlurbs = mTotalApprovedBlurbs;
    }

    public Integer getmTwitterShares() {
        return mTwitterShares;
    }

    public void setmTwitterShares(Integer mTwitterShares) {
        this.mTwitterShares = mTwitterShares;
    }

    public Integer getmLinkedinShares() {
        return mLinkedinShares;
    }

    public void setmLinkedinShares(Integer mLinkedinShares) {
        this.mLinkedinShares = mLinkedinShares;
    }

    public Integer getmFacebookShares() {
        return mFacebookShares;
    }

    public void setmFacebookShares(Integer mFacebookShares) {
        this.mFacebookShares = mFacebookShares;
    }

    public Integer getmTotalEngagement() {
        return mTotalEngagement;
    }

    public void setmTotalEngagement(Integer mTotalEngagement) {
        this.mTotalEngagement = mTotalEngagement;
    }









}
