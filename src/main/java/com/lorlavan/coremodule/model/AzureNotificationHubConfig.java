/*
 * Holds the settings for registering with an Azure Notification Hub, deserialized from JSON into
 * private String fields: the connection string and hub path, then several tag values and tag
 * formats. The class only stores these; it neither opens a connection nor expands any format, so
 * any substitution into the format strings happens elsewhere. Every field is null until Gson or a
 * setter fills it.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AzureNotificationHubConfig {

    /**
     * The connection string is held as one opaque value; nothing here splits it into parts.
     */
    @SerializedName("connectionString")
    @Expose
    private String connectionString;
    @SerializedName("hubPath")
    @Expose
    private String hubPath;
    @SerializedName("tenantTag")
    @Expose
    private String tenantTag;
    @SerializedName("userTag")
    @Expose
    private String userTag;
    /**
     * The three TagFormat fields are kept verbatim with no substitution here, so their syntax is
     * whatever the code that formats them expects.
     */
    @SerializedName("platformTagFormat")
    @Expose
    private String platformTagFormat;
    @SerializedName("deviceIdTagFormat")
    @Expose
    private String deviceIdTagFormat;
    @SerializedName("uniqueDeviceIdTagFormat")
    @Expose
    private String uniqueDeviceIdTagFormat;
    /**
     * otherTags is a single String rather than a list; any separation into individual tags is not
     * done here.
     */
    @SerializedName("otherTags")
    @Expose
    private String otherTags;

    /**
     * 
     * @return
     *     The connectionString
     */
    public String getConnectionString() {
        return connectionString;
    }

    /**
     * 
     * @param connectionString
     *     The connectionString
     */
    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    /**
     * 
     * @return
     *     The hubPath
     */
    public String getHubPath() {
        return hubPath;
    }

    /**
     * 
     * @param hubPath
     *     The hubPath
     */
    public void setHubPath(String hubPath) {
        this.hubPath = hubPath;
    }

    /**
     * 
     * @return
     *     The tenantTag
     */
    public String getTenantTag() {
        // tenantTag and userTag are returned as plain tag values, unlike the format fields, which
        // are returned unexpanded.
        return tenantTag;
    }

    /**
     * 
     * @param tenantTag
     *     The tenantTag
     */
    public void setTenantTag(String tenantTag) {
        this.tenantTag = tenantTag;
    }

    /**
     * 
     * @return
     *     The userTag
     */
    public String getUserTag() {
        return userTag;
    }

    /**
     * 
     * @param userTag
     *     The userTag
     */
    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    /**
     * 
     * @return
     *     The platformTagFormat
     */
    public String getPlatformTagFormat() {
        return platformTagFormat;
    }

    /**
     * 
     * @param platformTagFormat
     *     The platformTagFormat
     */
    public void setPlatformTagFormat(String platformTagFormat) {
        this.platformTagFormat = platformTagFormat;
    }

    /**
     * 
     * @return
     *     The deviceIdTagFormat
     */
    public String getDeviceIdTagFormat() {
        return deviceIdTagFormat;
    }

    /**
     * 
     * @param deviceIdTagFormat
     *     The deviceIdTagFormat
     */
    public void setDeviceIdTagFormat(String deviceIdTagFormat) {
        this.deviceIdTagFormat = deviceIdTagFormat;
    }

    /**
     * 
     * @return
     *     The uniqueDeviceIdTagFormat
     */
    public String getUniqueDeviceIdTagFormat() {
        return uniqueDeviceIdTagFormat;
    }

    /**
     * 
     * @param uniqueDeviceIdTagFormat
     *     The uniqueDeviceIdTagFormat
     */
    public void setUniqueDeviceIdTagFormat(String uniqueDeviceIdTagFormat) {
        this.uniqueDeviceIdTagFormat = uniqueDeviceIdTagFormat;
    }

    /**
     * 
     * @return
     *     The otherTags
     */
    public String getOtherTags() {
        // Returns null when otherTags was absent from the JSON.
        return otherTags;
    }

    /**
     * 
     * @param otherTags
     *     The otherTags
     */
    public void setOtherTags(String otherTags) {
        this.otherTags = otherTags;
    }

}
