/*
 * One callback, without arguments, that asks the implementer to request a permission.
 */
package com.lorlavan.socxo.listeners;

public interface PermissionRequest {

    public void onPermissionRequest();
}
