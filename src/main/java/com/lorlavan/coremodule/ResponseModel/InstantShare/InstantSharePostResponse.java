/*
 * Empty class with no fields; parsing into it keeps no data.
 */
package com.lorlavan.coremodule.ResponseModel.InstantShare;

public class InstantSharePostResponse {
}
