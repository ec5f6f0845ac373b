/*
 * Gson model of one tenant: its name, domain name, logo string and a password complexity level,
 * each taken from the JSON key of the same name.
 */
package com.lorlavan.coremodule.ResponseModel.MultiTenant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tenant of the lookup response; capitalized keys like MultiTenantModel's.
 */
public class Tenant {

    @SerializedName("TenantName")
    @Expose
    private String tenantName;

    @SerializedName("DomainName")
    @Expose
    private String domainName;

    @SerializedName("Logo")
    @Expose
    private String logo;

    /**
     * An Integer, so a tenant without this key yields null instead of a level of 0.
     */
    @SerializedName("PasswordComplexityLevel")
    @Expose
    private Integer passwordComplexityLevel;

    public String getTenantName() {
        return tenantName;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getPasswordComplexityLevel() {
        return passwordComplexityLevel;
    }
}
