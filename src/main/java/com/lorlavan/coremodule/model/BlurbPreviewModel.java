/*
 * Extends BlurbModel with an image URL list and a string field b64ImageString; neither added field
 * has a @SerializedName annotation.
 */
package com.lorlavan.coremodule.model;

import java.util.ArrayList;

public class BlurbPreviewModel extends BlurbModel {

	public ArrayList<String> mBlurbImageUrlList;
	String b64ImageString;

	public ArrayList<String> getmBlurbImageUrlList() {
		return mBlurbImageUrlList;
	}

	public void setmBlurbImageUrlList(ArrayList<String> mBlurbImageUrlList) {
		// Stores the caller's list reference, so later changes to that list show here.
		this.mBlurbImageUrlList = mBlurbImageUrlList;
	}

	public String getB64ImageString() {
		return b64ImageString;
	}

	public void setB64ImageString(String b64ImageString) {
		this.b64ImageString = b64ImageString;
	}
}
