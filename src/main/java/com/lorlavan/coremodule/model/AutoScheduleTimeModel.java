/*
 * Holds one schedule time entry as a plain bean with no JSON or database mapping; the fields are
 * package-private, so classes in this package can read them without the getters.
 */
package com.lorlavan.coremodule.model;

public class AutoScheduleTimeModel {

	int mEntryValues;
	String mDisplayTime;
	Integer mStandardTime;
	int mIndex;
	
	public int getmEntryValues() {
		return mEntryValues;
	}
	public void setmEntryValues(int mEntryValues) {
		this.mEntryValues = mEntryValues;
	}
	public String getmDisplayTime() {
		return mDisplayTime;
	}
	public void setmDisplayTime(String mDisplayTime) {
		this.mDisplayTime = mDisplayTime;
	}
	public Integer getmStandardTime() {
		return mStandardTime;
	}
	public void setmStandardTime(Integer mStandardTime) {
		this.mStandardTime = mStandardTime;
	}
	public int getmIndex() {
		return mIndex;
	}
	public void setmIndex(int mIndex) {
		this.mIndex = mIndex;
	}
	
	
}
