/*
 * Reports a clicked category by its id, its name and a page id.
 */
package com.lorlavan.socxo.listeners;

public interface CategoryClick {
        void onCategoryClick(String categoryId, String categoryName, int pageId);
}
