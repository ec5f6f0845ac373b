/*
 * Wraps a response holding a status code, a message and a list of MultiTenantResponseModel
 * entries, read from the capitalized JSON keys Status, Tenants and Message.
 */
package com.lorlavan.coremodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiTenantModel {

    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Tenants")
    @Expose
    private List<MultiTenantResponseModel> multiTenantResponseModels = null;
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<MultiTenantResponseModel> getMultiTenantResponseModels() {
        return multiTenantResponseModels;
    }

    public void setMultiTenantResponseModels(List<MultiTenantResponseModel> multiTenantResponseModels) {
        this.multiTenantResponseModels = multiTenantResponseModels;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
