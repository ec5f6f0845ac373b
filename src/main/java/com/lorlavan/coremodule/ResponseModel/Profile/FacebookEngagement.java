/*
 * Empty Serializable class with no fields, so Gson stores nothing in it.
 */
package com.lorlavan.coremodule.ResponseModel.Profile;

import java.io.Serializable;

public class FacebookEngagement implements Serializable {
}
