/*
 * Describes a tracked link as read from JSON: ids for the link, its blurb, tenant and user, three
 * URL strings, a provider and an archived flag. ClickProperties holds one under its "url" key. All
 * fields are references, so any absent key leaves null.
 */
package com.lorlavan.coremodule.ResponseModel.History;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlModel {
    @SerializedName("urlId")
    @Expose
    private Integer urlId;
    @SerializedName("blurbId")
    @Expose
    private Integer blurbId;
    /**
     * Plain Integer ids; nothing here checks that they are positive or refer to existing records.
     */
    @SerializedName("tenantId")
    @Expose
    private Integer tenantId;
    /**
     * Field, key and accessors all use the name orginalUrl exactly, and the JSON must use that
     * same spelling for the value to be filled.
     */
    @SerializedName("orginalUrl")
    @Expose
    private String orginalUrl;
    /**
     * The three URL strings are stored side by side; this class does not derive utmReplacedUrl or
     * shortenUrl from orginalUrl.
     */
    @SerializedName("utmReplacedUrl")
    @Expose
    private String utmReplacedUrl;
    @SerializedName("shortenUrl")
    @Expose
    private String shortenUrl;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("provider")
    @Expose
    private String provider;
    /**
     * Null, not false, when absent; guard before unboxing.
     */
    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;

    public Integer getUrlId() {
        return urlId;
    }

    public void setUrlId(Integer urlId) {
        this.urlId = urlId;
    }

    public Integer getBlurbId() {
        return blurbId;
    }

    public void setBlurbId(Integer blurbId) {
        this.blurbId = blurbId;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public String getOrginalUrl() {
        return orginalUrl;
    }

    public void setOrginalUrl(String orginalUrl) {
        this.orginalUrl = orginalUrl;
    }

    public String getUtmReplacedUrl() {
        return utmReplacedUrl;
    }

    public void setUtmReplacedUrl(String utmReplacedUrl) {
        this.utmReplacedUrl = utmReplacedUrl;
    }

    public String getShortenUrl() {
        return shortenUrl;
    }

    public void setShortenUrl(String shortenUrl) {
        this.shortenUrl = shortenUrl;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }

}
