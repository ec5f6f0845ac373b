package com.lorlavan.coremodule.webservice;

public class UrlHelper {

    /**
     * Joins query parameters in the URLs built by the service classes.
     */
    public static final String AMPASAND = "&";
}
