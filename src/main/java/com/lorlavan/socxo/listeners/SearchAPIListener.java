/*
 * Search request with the query, a next-page flag, the source type and a sort key.
 */
package com.lorlavan.socxo.listeners;

public interface SearchAPIListener {
    void callSearchApi(String query, boolean IsNextPage, String sourceType, String sort);
}
