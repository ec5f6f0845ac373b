/*
 * Holds one timezone entry: display name, standard name, id and an index. The fields are public
 * and also have getters and setters, and both paths read and write the same field.
 */
package com.lorlavan.coremodule.model;

public class TimezoneModel {

    public String mDisplayName;
    public String mStandardName;
    public String mId;
    /**
     * Boxed, so the index is null until it is set.
     */
    public Integer mIndex;

    public String getmDisplayName() {
        return mDisplayName;
    }

    public void setmDisplayName(String mDisplayName) {
        this.mDisplayName = mDisplayName;
    }

    public String getmStandardName() {
        return mStandardName;
    }

    public void setmStandardName(String mStandardName) {
        this.mStandardName = mStandardName;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public Integer getmIndex() {
        return mIndex;
    }

    public void setmIndex(Integer mIndex) {
        this.mIndex = mIndex;
    }


}
