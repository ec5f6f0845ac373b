/*
 * Describes one timezone as a JSON object whose capitalized keys match the field names exactly
 * through @SerializedName. Values are kept as delivered: the offset stays a string and the rules
 * stay an untyped Object, with no conversion or validation.
 */
package com.lorlavan.coremodule.ResponseModel.Settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Timezone {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("DisplayName")
    @Expose
    private String DisplayName;
    @SerializedName("StandardName")
    @Expose
    private String StandardName;
    @SerializedName("DaylightName")
    @Expose
    private String DaylightName;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a duration or checks its
     * format.
     */
    @SerializedName("BaseUtcOffset")
    @Expose
    private String BaseUtcOffset;
    /**
     * Typed as Object, so Gson fills it with whatever its generic adapter builds for the JSON
     * value: a map for an object, a list for an array, a string, number or boolean, or null.
     * Callers must check the type before casting.
     */
    @SerializedName("AdjustmentRules")
    @Expose
    private Object AdjustmentRules;
    @SerializedName("SupportsDaylightSavingTime")
    @Expose
    private Boolean SupportsDaylightSavingTime;

    public String getId() {
        return Id;
    }

    /**
     * Parameters are lowercase while fields are capitalized, so the assignment reaches the field
     * without this.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getStandardName() {
        return StandardName;
    }

    public void setStandardName(String standardName) {
        StandardName = standardName;
    }

    public String getDaylightName() {
        return DaylightName;
    }

    public void setDaylightName(String daylightName) {
        DaylightName = daylightName;
    }

    public String getBaseUtcOffset() {
        return BaseUtcOffset;
    }

    public void setBaseUtcOffset(String baseUtcOffset) {
        BaseUtcOffset = baseUtcOffset;
    }

    public Object getAdjustmentRules() {
        return AdjustmentRules;
    }

    public void setAdjustmentRules(Object adjustmentRules) {
        AdjustmentRules = adjustmentRules;
    }

    public Boolean getSupportsDaylightSavingTime() {
        return SupportsDaylightSavingTime;
    }

    public void setSupportsDaylightSavingTime(Boolean supportsDaylightSavingTime) {
        SupportsDaylightSavingTime = supportsDaylightSavingTime;
    }

}
