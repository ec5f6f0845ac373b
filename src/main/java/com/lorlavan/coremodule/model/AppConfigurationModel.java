/*
 * Reads two of the flags from the same JSON keys, each defaulting to false when its key is absent.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.SerializedName;

public class AppConfigurationModel {

	@SerializedName("contentCoCreationEnabled")
	public Boolean isContentCocreationEnabled = false;
	
	@SerializedName("contentEditable")
	public Boolean isContentEditable = false;
}
