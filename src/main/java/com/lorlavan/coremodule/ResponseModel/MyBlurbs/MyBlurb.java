/*
 * Gson model of one blurb the user suggested, as listed in MyBlurbResponse. It holds an id, title,
 * comment, description and links, the content type and status as strings, a rejection note, a
 * publish date, and the author's screen name and picture. Only the comment can change after
 * parsing; every other field stays as Gson filled it. It implements Serializable, and every field
 * is a String or an Integer, so a whole item can go through Java serialization.
 */
package com.lorlavan.coremodule.ResponseModel.MyBlurbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyBlurb implements Serializable {

    @SerializedName("suggestedBlurbId")
    @Expose
    private Integer suggestedBlurbId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * Type and status arrive as strings rather than numeric codes, so any comparison must match
     * the server's text exactly.
     */
    @SerializedName("contentTypeString")
    @Expose
    private String contentTypeString;

    @SerializedName("statusString")
    @Expose
    private String statusString;

    @SerializedName("rejectedComment")
    @Expose
    private String rejectedComment;

    /**
     * Kept as the raw string from the server; it is not parsed into a date here.
     */
    @SerializedName("publishedDate")
    @Expose
    private String publishedDate;

    @SerializedName("userScreenName")
    @Expose
    private String userScreenName;

    @SerializedName("userPictureUrl")
    @Expose
    private String userPictureUrl;

    public Integer getSuggestedBlurbId() {
        return suggestedBlurbId;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    /**
     * The only setter, which lets a caller replace the parsed comment in place.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContentTypeString() {
        return contentTypeString;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getRejectedComment() {
        return rejectedComment;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getUserScreenName() {
        return userScreenName;
    }

    public String getUserPictureUrl() {
        return userPictureUrl;
    }
}
