/*
 * Represents one scheduled content item as Gson reads it from JSON, with each field tied to the
 * key in its @SerializedName. The class only stores values: every method is a plain getter or
 * setter, with no parsing of times, mapping of type codes or checks. Boxed and Object types let
 * absent or null keys come through as null.
 */
package com.lorlavan.coremodule.ResponseModel.ScheduleList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleList {

    @SerializedName("blurbId")
    @Expose
    private Integer blurbId;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * The numeric code and contentTypeString are kept side by side; nothing here maps one to the
     * other, so they disagree whenever the payload does.
     */
    @SerializedName("contentType")
    @Expose
    private Integer contentType;
    @SerializedName("contentTypeString")
    @Expose
    private String contentTypeString;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Typed as Object, as are youTubeVideoId and cdnImageUrl, so Gson stores any JSON shape: a
     * String for text, a Double for a number, a map or list for nested data. Callers must check
     * the type before casting.
     */
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("youTubeVideoId")
    @Expose
    private Object youTubeVideoId;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Stored as a String while blurbId above is an Integer; both are kept as sent and nothing ties
     * them together.
     */
    @SerializedName("userBlurbId")
    @Expose
    private String userBlurbId;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("cdnImageUrl")
    @Expose
    private Object cdnImageUrl;
    /**
     * The raw time string from the payload, never parsed into a date here, so its format is
     * whatever the server sends.
     */
    @SerializedName("expectedTime")
    @Expose
    private String expectedTime;
    @SerializedName("feedName")
    @Expose
    private String feedName;
    @SerializedName("feedId")
    @Expose
    private Integer feedId;
    /**
     * Null when the key is missing, so callers should not unbox it straight into a boolean test.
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

    /**
     * Returns Object, so a caller wanting a URL string must check instanceof String first, since
     * casting any other value throws ClassCastException.
     */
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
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

    /**
     * Like the other Object fields, the value type depends on the JSON, so check it before use.
     */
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
