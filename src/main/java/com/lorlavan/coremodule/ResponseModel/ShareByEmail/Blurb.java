/*
 * Models a piece of shareable content as Gson reads it from JSON in the share-by-email package. It
 * holds ids, feed and category, per-channel share flags, author, dates, display text and a list of
 * social media posts. Getters and setters only store and return values, so every field is exactly
 * what the JSON held, or null when its key was absent. Several fields are typed as Object or kept
 * as raw date strings, which leaves any parsing or type checks to callers.
 */
package com.lorlavan.coremodule.ResponseModel.ShareByEmail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Blurb {

    /**
     * The JSON key _id is mapped to the field id, so getId and setId work on _id in the JSON; it
     * is a string, separate from the numeric blurbId and the string userBlurbId.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("userBlurbId")
    @Expose
    private String userBlurbId;
    @SerializedName("blurbId")
    @Expose
    private Integer blurbId;
    @SerializedName("feedId")
    @Expose
    private Integer feedId;
    @SerializedName("feedName")
    @Expose
    private String feedName;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * The JSON key is matched exactly as spelled, socialMeadiaPost, while the field and getter say
     * socialMediaPost; changing the annotation value would stop the list from being filled from
     * existing JSON. The setter follows the key's spelling, setSocialMeadiaPost.
     */
    @SerializedName("socialMeadiaPost")
    @Expose
    private List<SocialMediaPost> socialMediaPost;
    /**
     * The four per-channel flags and the overall isShareable flag are read independently; nothing
     * here derives isShareable from the others or keeps them in step. Each is a boxed Boolean that
     * is null when its key is absent.
     */
    @SerializedName("isShareableToFacebook")
    @Expose
    private Boolean isShareableToFacebook;
    @SerializedName("isShareableToLinkedIn")
    @Expose
    private Boolean isShareableToLinkedIn;
    @SerializedName("isShareableToEmail")
    @Expose
    private Boolean isShareableToEmail;
    @SerializedName("isShareableToTwitter")
    @Expose
    private Boolean isShareableToTwitter;
    @SerializedName("isShareable")
    @Expose
    private Boolean isShareable;
    /**
     * Author is another model in this package, filled by Gson from the nested JSON object; it is
     * null when the key is missing.
     */
    @SerializedName("author")
    @Expose
    private Author author;
    /**
     * Dates are stored as the raw JSON strings with no parsing or format check; expiryDate below
     * is an untyped Object instead.
     */
    @SerializedName("publishedDate")
    @Expose
    private String publishedDate;
    @SerializedName("approvedDate")
    @Expose
    private String approvedDate;
    /**
     * contentSourceType and its string form are read as two independent keys, like contentType,
     * with no mapping between them here.
     */
    @SerializedName("contentSourceType")
    @Expose
    private Integer contentSourceType;
    @SerializedName("contentSourceTypeString")
    @Expose
    private String contentSourceTypeString;
    /**
     * bookMarked and isPinned are plain flags from the JSON; setting them here changes only this
     * object.
     */
    @SerializedName("bookMarked")
    @Expose
    private Boolean bookMarked;
    @SerializedName("isPinned")
    @Expose
    private Boolean isPinned;
    /**
     * As an Object, this field holds whatever Gson's generic adapter builds for the value: null, a
     * String, a Double, a map or a list. tagTitles and youTubeVideoId below behave the same way.
     */
    @SerializedName("expiryDate")
    @Expose
    private Object expiryDate;
    @SerializedName("originalUrl")
    @Expose
    private String originalUrl;
    @SerializedName("tagTitles")
    @Expose
    private Object tagTitles;
    /**
     * Unlike in Schedule, comment and message are typed as String here, so a JSON object or array
     * under either key makes Gson throw JsonSyntaxException while parsing.
     */
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * contentType and contentTypeString come from separate keys and are not cross-checked, so
     * either can be null while the other is set.
     */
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
    private String message;
    @SerializedName("contentTypeString")
    @Expose
    private String contentTypeString;
    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Returns the list itself, not a copy, so changes through it show in this object. It is null
     * when the key was absent, since the field has no initializer.
     */
    public List<SocialMediaPost> getSocialMediaPost() {
        return socialMediaPost;
    }

    public void setSocialMeadiaPost(List<SocialMediaPost> socialMeadiaPost) {
        this.socialMediaPost = socialMeadiaPost;
    }

    public Boolean getIsShareableToFacebook() {
        return isShareableToFacebook;
    }

    public void setIsShareableToFacebook(Boolean isShareableToFacebook) {
        this.isShareableToFacebook = isShareableToFacebook;
    }

    public Boolean getIsShareableToLinkedIn() {
        return isShareableToLinkedIn;
    }

    public void setIsShareableToLinkedIn(Boolean isShareableToLinkedIn) {
        this.isShareableToLinkedIn = isShareableToLinkedIn;
    }

    public Boolean getIsShareableToEmail() {
        return isShareableToEmail;
    }

    public void setIsShareableToEmail(Boolean isShareableToEmail) {
        this.isShareableToEmail = isShareableToEmail;
    }

    public Boolean getIsShareableToTwitter() {
        return isShareableToTwitter;
    }

    public void setIsShareableToTwitter(Boolean isShareableToTwitter) {
        this.isShareableToTwitter = isShareableToTwitter;
    }

    public Boolean getIsShareable() {
        return isShareable;
    }

    public void setIsShareable(Boolean isShareable) {
        this.isShareable = isShareable;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Integer getContentSourceType() {
        return contentSourceType;
    }

    public void setContentSourceType(Integer contentSourceType) {
        this.contentSourceType = contentSourceType;
    }

    public String getContentSourceTypeString() {
        return contentSourceTypeString;
    }

    public void setContentSourceTypeString(String contentSourceTypeString) {
        this.contentSourceTypeString = contentSourceTypeString;
    }

    public Boolean getBookMarked() {
        return bookMarked;
    }

    public void setBookMarked(Boolean bookMarked) {
        this.bookMarked = bookMarked;
    }

    public Boolean getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(Boolean isPinned) {
        this.isPinned = isPinned;
    }

    public Object getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public Object getTagTitles() {
        return tagTitles;
    }

    public void setTagTitles(Object tagTitles) {
        this.tagTitles = tagTitles;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContentTypeString() {
        return contentTypeString;
    }

    public void setContentTypeString(String contentTypeString) {
        this.contentTypeString = contentTypeString;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }

}
