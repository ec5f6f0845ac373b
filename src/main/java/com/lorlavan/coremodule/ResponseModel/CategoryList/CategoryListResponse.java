/*
 * Gson model of the category list answer, mapping the categories array onto CategoryModel items;
 * the list is null when there is no categories key.
 */
package com.lorlavan.coremodule.ResponseModel.CategoryList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorlavan.coremodule.model.CategoryModel;

import java.util.List;

public class CategoryListResponse {

    @SerializedName("categories")
    @Expose
    private List<CategoryModel> categories;

    public List<CategoryModel> getCategories() {
        return categories;
    }
}
