/*
 * Plain holder for per-network interaction counts: likes, comments, shares and engagements for
 * Facebook and LinkedIn, and favourites, retweets and engagements for Twitter. Nothing is derived:
 * each engagement figure is stored as set and not summed from the other counts.
 */
package com.lorlavan.coremodule.model;

public class SocialMediaAnalyticsModel {

    /**
     * Boxed Integer fields start as null, not 0, so a caller doing arithmetic on an unset count
     * gets a NullPointerException when it is unboxed.
     */
    Integer mFBLikesCount;
    Integer mFBCommentsCount;
    Integer mFBShareCount;
    Integer mFBEngagements;

    Integer mLinkedInLikesCount;
    Integer mLinkedInCommentsCount;
    Integer mLinkedInShareCount;
    Integer mLinkedInEngagements;

    /**
     * Twitter has no comment or share count here, only favourites and retweets.
     */
    Integer mTwitterFavCount;
    Integer mTwitterRetweetCount;
    Integer mTwitterEngagements;




    /**
     * The class has no Gson annotations, so if it is serialized the JSON keys are the field names,
     * such as "mTwitterEngagements".
     */
    public Integer getmTwitterEngagements() {
        return mTwitterEngagements;
    }

    public void setmTwitterEngagements(Integer mTwitterEngagements) {
        this.mTwitterEngagements = mTwitterEngagements;
    }

    public Integer getmLinkedInEngagements() {
        return mLinkedInEngagements;
    }

    public void setmLinkedInEngagements(Integer mLinkedInEngagements) {
        this.mLinkedInEngagements = mLinkedInEngagements;
    }

    public Integer getmFBEngagements() {
        return mFBEngagements;
    }

    public void setmFBEngagements(Integer mFBEngagements) {
        this.mFBEngagements = mFBEngagements;
    }

    public Integer getmTwitterRetweetCount() {
        return mTwitterRetweetCount;
    }

    public void setmTwitterRetweetCount(Integer mTwitterRetweetCount) {
        this.mTwitterRetweetCount = mTwitterRetweetCount;
    }

    public Integer getmTwitterFavCount() {
        return mTwitterFavCount;
    }

    public void setmTwitterFavCount(Integer mTwitterFavCount) {
        this.mTwitterFavCount = mTwitterFavCount;
    }

    public Integer getmLinkedInShareCount() {
        return mLinkedInShareCount;
    }

    public void setmLinkedInShareCount(Integer mLinkedInShareCount) {
        this.mLinkedInShareCount = mLinkedInShareCount;
    }

    public Integer getmLinkedInLikesCount() {
        return mLinkedInLikesCount;
    }

    public void setmLinkedInLikesCount(Integer mLinkedInLikesCount) {
        this.mLinkedInLikesCount = mLinkedInLikesCount;
    }

    public Integer getmLinkedInCommentsCount() {
        return mLinkedInCommentsCount;
    }

    public void setmLinkedInCommentsCount(Integer mLinkedInCommentsCount) {
        this.mLinkedInCommentsCount = mLinkedInCommentsCount;
    }

    public Integer getmFBShareCount() {
        return mFBShareCount;
    }

    public void setmFBShareCount(Integer mFBShareCount) {
        this.mFBShareCount = mFBShareCount;
    }

    public Integer getmFBLikesCount() {
        return mFBLikesCount;
    }

    public void setmFBLikesCount(Integer mFBLikesCount) {
        this.mFBLikesCount = mFBLikesCount;
    }

    public Integer getmFBCommentsCount() {
        return mFBCommentsCount;
    }

    public void setmFBCommentsCount(Integer mFBCommentsCount) {
        this.mFBCommentsCount = mFBCommentsCount;
    }

}
