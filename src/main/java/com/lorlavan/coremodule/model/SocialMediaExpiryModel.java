/*
 * Pairs a media name with a count of remaining days; when unset, the int count reads 0 and the
 * name reads null.
 */
package com.lorlavan.coremodule.model;

public class SocialMediaExpiryModel {
    String media;

    int remainingdays;

    public int getRemainingdays() {
        return remainingdays;
    }

    public void setRemainingdays(int remainingdays) {
        this.remainingdays = remainingdays;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }





}
