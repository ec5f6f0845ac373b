package com.lorlavan.coremodule.model;

import com.lorlavan.coremodule.ResponseModel.MultiTenant.Tenant;

/**
 * One entry of MultiTenantModel's "Tenants"; its keys are Tenant's.
 */
public class MultiTenantResponseModel extends Tenant {
}
