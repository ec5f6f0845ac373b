/*
 * Parses category list JSON into a CategoryListResponse with Gson. Malformed input throws
 * JsonSyntaxException.
 */
package com.lorlavan.socxo.Helper;

import com.google.gson.Gson;
import com.lorlavan.coremodule.ResponseModel.CategoryList.CategoryListResponse;

public class CategoryListHelper {

    public static CategoryListResponse getCategoryListResponseObject(String response) {
        return new Gson().fromJson(response, CategoryListResponse.class);
    }
}
