/*
 * Holds one inbox entry that Gson reads from or writes to a JSON response. Each field is tied to
 * its JSON key by @SerializedName, and Gson's reflective adapter sets the fields directly, so
 * parsing does not go through the setters. Every field is a boxed or reference type, so a key
 * missing from the JSON leaves the field null rather than 0 or false. Several boolean fields have
 * two accessor pairs that reach the same field. UserPost nests one of these records under its
 * userBlurbInbox key.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has no explicit constructor, so Gson's reflective adapter creates instances through
 * the implicit no-argument constructor before it fills the fields.
 */
public class UserBlurbInbox {

    @SerializedName("approvedDate")
    @Expose
    private String approvedDate;
    /**
     * This is an Integer, not an int, so an absent or null userId stays null. A caller who unboxes
     * it into an int without checking gets a NullPointerException.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("blurbId")
    @Expose
    private Integer blurbId;
    @SerializedName("enterpriseBlurbId")
    @Expose
    private Integer enterpriseBlurbId;
    @SerializedName("isPrivate")
    @Expose
    private Boolean isPrivate;
    /**
     * pubDate, approvedDate and pushDate keep the raw JSON strings. This class does no date
     * parsing or time-zone handling, so comparing or sorting them is up to the caller.
     */
    @SerializedName("pubDate")
    @Expose
    private String pubDate;
    @SerializedName("status")
    @Expose
    private Integer status;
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
    @SerializedName("sourceType")
    @Expose
    private Integer sourceType;
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    /**
     * Because the field is typed Object, Gson chooses the Java type from the JSON value. A string
     * becomes a String, a number a Double, an object a map, an array a list, and null stays null.
     * Callers must check the type before they cast.
     */
    @SerializedName("cdnImageUrl")
    @Expose
    private Object cdnImageUrl;
    @SerializedName("pushDate")
    @Expose
    private String pushDate;
    @SerializedName("teamId")
    @Expose
    private Integer teamId;
    /**
     * This id is held as a String, while blurbId and enterpriseBlurbId are Integers. Callers
     * comparing ids must use each field's own type and compare with equals.
     */
    @SerializedName("userBlurbId")
    @Expose
    private String userBlurbId;
    @SerializedName("isShareableToFacebook")
    @Expose
    private Boolean isShareableToFacebook;
    @SerializedName("isShareableToTwitter")
    @Expose
    private Boolean isShareableToTwitter;
    @SerializedName("isShareableToLinkedIn")
    @Expose
    private Boolean isShareableToLinkedIn;
    @SerializedName("userScreenName")
    @Expose
    private String userScreenName;
    @SerializedName("userPictureUrl")
    @Expose
    private String userPictureUrl;
    @SerializedName("isPinned")
    @Expose
    private Boolean isPinned;
    @SerializedName("toEmails")
    @Expose
    private String toEmails;
    @SerializedName("emailSubject")
    @Expose
    private String emailSubject;
    /**
     * expiryDate is also typed Object, so its runtime type depends on the JSON value, just as for
     * cdnImageUrl.
     */
    @SerializedName("expiryDate")
    @Expose
    private Object expiryDate;
    @SerializedName("isShareable")
    @Expose
    private Boolean isShareable;
    @SerializedName("originalUrl")
    @Expose
    private String originalUrl;
    @SerializedName("tagTitles")
    @Expose
    private String tagTitles;
    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;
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
    @SerializedName("contentType")
    @Expose
    private Integer contentType;
    @SerializedName("contentTypeString")
    @Expose
    private String contentTypeString;
    /**
     * youTubeVideoId is typed Object, so a JSON string arrives as a String and a JSON number as a
     * Double.
     */
    @SerializedName("youTubeVideoId")
    @Expose
    private Object youTubeVideoId;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * message is typed Object as well. A nested JSON object here becomes a map, not a model class.
     */
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    @SerializedName("bookMarked")
    @Expose
    private Boolean bookMarked;
    @SerializedName("_id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getBlurbId() {
        return blurbId;
    }

    public void setBlurbId(Integer blurbId) {
        this.blurbId = blurbId;
    }

    public Integer getEnterpriseBlurbId() {
        return enterpriseBlurbId;
    }

    public void setEnterpriseBlurbId(Integer enterpriseBlurbId) {
        this.enterpriseBlurbId = enterpriseBlurbId;
    }

    /**
     * This pair and getPrivate/setPrivate further down both access the isPrivate field, so a value
     * set through one pair is read back through the other. The same sharing holds for isDeleted,
     * the three isShareableTo fields and isArchived.
     */
    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * getDeleted/setDeleted read and write the same isDeleted field.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Object getCdnImageUrl() {
        return cdnImageUrl;
    }

    public void setCdnImageUrl(Object cdnImageUrl) {
        this.cdnImageUrl = cdnImageUrl;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public String getUserBlurbId() {
        return userBlurbId;
    }

    public void setUserBlurbId(String userBlurbId) {
        this.userBlurbId = userBlurbId;
    }

    /**
     * getShareableToFacebook/setShareableToFacebook reach the same field as this pair.
     */
    public Boolean getIsShareableToFacebook() {
        return isShareableToFacebook;
    }

    public void setIsShareableToFacebook(Boolean isShareableToFacebook) {
        this.isShareableToFacebook = isShareableToFacebook;
    }

    public Boolean getIsShareableToTwitter() {
        return isShareableToTwitter;
    }

    public void setIsShareableToTwitter(Boolean isShareableToTwitter) {
        this.isShareableToTwitter = isShareableToTwitter;
    }

    public Boolean getIsShareableToLinkedIn() {
        return isShareableToLinkedIn;
    }

    public void setIsShareableToLinkedIn(Boolean isShareableToLinkedIn) {
        this.isShareableToLinkedIn = isShareableToLinkedIn;
    }

    public String getUserScreenName() {
        return userScreenName;
    }

    public void setUserScreenName(String userScreenName) {
        this.userScreenName = userScreenName;
    }

    public String getUserPictureUrl() {
        return userPictureUrl;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        this.userPictureUrl = userPictureUrl;
    }

    /**
     * This is an alias of getIsPrivate and returns the same field. It is null when the JSON had no
     * isPrivate key.
     */
    public Boolean getPrivate() {
        return isPrivate;
    }

    /**
     * The assignment needs no "this." because the parameter is named aPrivate, which does not
     * shadow the field isPrivate.
     */
    public void setPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    /**
     * The parameter is named deleted, so the bare name isDeleted on the left side refers to the
     * field.
     */
    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * This is the same field as getIsShareableToFacebook. The Twitter and LinkedIn pairs below
     * mirror this one.
     */
    public Boolean getShareableToFacebook() {
        return isShareableToFacebook;
    }

    public void setShareableToFacebook(Boolean shareableToFacebook) {
        isShareableToFacebook = shareableToFacebook;
    }

    public Boolean getShareableToTwitter() {
        return isShareableToTwitter;
    }

    public void setShareableToTwitter(Boolean shareableToTwitter) {
        isShareableToTwitter = shareableToTwitter;
    }

    public Boolean getShareableToLinkedIn() {
        return isShareableToLinkedIn;
    }

    public void setShareableToLinkedIn(Boolean shareableToLinkedIn) {
        isShareableToLinkedIn = shareableToLinkedIn;
    }

    /**
     * bookMarked is a Boolean. A check like if (entry.getBookMarked()) throws a
     * NullPointerException when the key was absent, so compare with Boolean.TRUE.equals(...)
     * instead.
     */
    public Boolean getBookMarked() {
        return bookMarked;
    }

    public void setBookMarked(Boolean bookMarked) {
        this.bookMarked = bookMarked;
    }

    /**
     * viewCount is null, not 0, when the JSON omits it. A caller adding to it must handle null
     * first.
     */
    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * isPinned has only this accessor pair; there is no getIsPinned. Unboxing the result has the
     * same null risk as the other Boolean getters.
     */
    public Boolean getPinned() {
        return isPinned;
    }

    public void setPinned(Boolean pinned) {
        isPinned = pinned;
    }

    public String getToEmails() {
        return toEmails;
    }

    public void setToEmails(String toEmails) {
        this.toEmails = toEmails;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    public Object getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Object expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * This is the only accessor pair for isShareable. It is independent of the three per-network
     * isShareableTo flags, and no code here combines them.
     */
    public Boolean getShareable() {
        return isShareable;
    }

    public void setShareable(Boolean shareable) {
        isShareable = shareable;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getTagTitles() {
        return tagTitles;
    }

    public void setTagTitles(String tagTitles) {
        this.tagTitles = tagTitles;
    }

    /**
     * This is an alias of getIsArchived, declared at the end of the class; both return the
     * isArchived field.
     */
    public Boolean getArchived() {
        return isArchived;
    }

    public void setArchived(Boolean archived) {
        isArchived = archived;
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

    /**
     * The result is whatever Gson built for the message value, so callers must use instanceof
     * before they cast.
     */
    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getContentTypeString() {
        return contentTypeString;
    }

    public void setContentTypeString(String contentTypeString) {
        this.contentTypeString = contentTypeString;
    }

    /**
     * getArchived/setArchived reach this same isArchived field. This flag is separate from the
     * isArchived field on UserPost.
     */
    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }
}
