/*
 * Empty Serializable class with no fields, so parsing into it keeps no data.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import java.io.Serializable;

public class TwitterEngagement implements Serializable {
}
