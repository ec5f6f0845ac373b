/*
 * Empty class with no fields; Gson leaves nothing in it.
 */
package com.lorlavan.coremodule.ResponseModel.ShareByEmail;

public class Post {
}
