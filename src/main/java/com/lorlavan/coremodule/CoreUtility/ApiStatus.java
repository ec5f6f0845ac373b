/*
 * Holds 1000 as a boxed Integer, so compare it with equals, not ==.
 */
package com.lorlavan.coremodule.CoreUtility;

public class ApiStatus {

    public static final Integer SUCCESS=1000;

}
