/*
 * Models one scheduled share of content as Gson reads it from JSON. It pairs the time and provider
 * of the post with the content's ids, category, feed and display fields. It has no behaviour of
 * its own: each getter returns the stored field and each setter replaces it. Every value,
 * including null for an absent key, passes through unchanged.
 */
package com.lorlavan.coremodule.ResponseModel.ShareBlurb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule {

    /**
     * The expected time is kept as the raw JSON string; no format is enforced or parsed here, so
     * any comparison or display must parse it first.
     */
    @SerializedName("expectedTime")
    @Expose
    private String expectedTime;
    @SerializedName("provider")
    @Expose
    private String provider;
    /**
     * Two ids are carried side by side, userBlurbId as a string and blurbId as a boxed Integer;
     * they are separate keys and nothing links or checks them against each other.
     */
    @SerializedName("userBlurbId")
    @Expose
    private String userBlurbId;
    @SerializedName("blurbId")
    @Expose
    private Integer blurbId;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("feedId")
    @Expose
    private Integer feedId;
    @SerializedName("feedName")
    @Expose
    private String feedName;
    /**
     * Declared as Object, so Gson stores whatever its generic adapter builds: a String for a JSON
     * string, a Double for a number, a map or list for structures, or null. The same holds for
     * comment, youTubeVideoId and message below, so callers must test the runtime type before
     * casting.
     */
    @SerializedName("cdnImageUrl")
    @Expose
    private Object cdnImageUrl;
    /**
     * contentTypeString and the numeric contentType are read from separate keys, so one may be
     * present while the other is null.
     */
    @SerializedName("contentTypeString")
    @Expose
    private String contentTypeString;
    @SerializedName("comment")
    @Expose
    private Object comment;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("contentType")
    @Expose
    private Integer contentType;
    @SerializedName("youTubeVideoId")
    @Expose
    private Object youTubeVideoId;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("message")
    @Expose
    private Object message;
    /**
     * Boxed Boolean: an absent key yields null rather than false, and unboxing it in a condition
     * throws NullPointerException.
     */
    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUserBlurbId() {
        return userBlurbId;
    }

    public void setUserBlurbId(String userBlurbId) {
        this.userBlurbId = userBlurbId;
    }

    public Integer getBlurbId() {
        return blurbId;
    }

    public void setBlurbId(Integer blurbId) {
        this.blurbId = blurbId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getFeedId() {
        return feedId;
    }

    public void setFeedId(Integer feedId) {
        this.feedId = feedId;
    }

    public String getFeedName() {
        return feedName;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public Object getCdnImageUrl() {
        return cdnImageUrl;
    }

    public void setCdnImageUrl(Object cdnImageUrl) {
        this.cdnImageUrl = cdnImageUrl;
    }

    public String getContentTypeString() {
        return contentTypeString;
    }

    public void setContentTypeString(String contentTypeString) {
        this.contentTypeString = contentTypeString;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Object getYouTubeVideoId() {
        return youTubeVideoId;
    }

    public void setYouTubeVideoId(Object youTubeVideoId) {
        this.youTubeVideoId = youTubeVideoId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }

}
