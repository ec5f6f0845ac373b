/*
 * Shared constants for the volley helpers: request type codes, cache lifetime, body charset and
 * connection timeout. Times are in milliseconds.
 */
package com.lorlavan.sibin.volleylib;

/**
 * Network request constants
 */
public interface NetworkOptions {

    public static final int GET_REQUEST = 0;
    public static final int POST_REQUEST = 1;
    public static final int PUT_REQUEST = 2;
    public static final int JSON_OBJECT_REQUEST = 3;
    /**
     * Shares 3 with JSON_OBJECT_REQUEST, as HEAD_REQUEST shares 4 with STRING_REQUEST, so a
     * comparison with either field matches both.
     */
    public static final int DELETE_REQUEST = 3;
    public static final int HEAD_REQUEST = 4;
    public static final int STRING_REQUEST = 4;
    public static final int FILE_UPLOAD = 5;
    public static final int CACHE_EXPIRE_TIME = 300000;
    public static final String PROTOCOL_CHARSET = "utf-8";
    public static final int CONNECTION_TIMEOUT = 30000;
}
