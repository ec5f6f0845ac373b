package com.lorlavan.coremodule.ResponseModel.MultiTenant;

import com.lorlavan.coremodule.model.MultiTenantModel;
import com.lorlavan.coremodule.model.MultiTenantResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The tenant lookup answer, read with MultiTenantModel's keys; its tenants handed out as Tenant.
 */
public class MultiTenantResponse extends MultiTenantModel {

    public List<Tenant> getTenants() {
        return new ArrayList<Tenant>(getMultiTenantResponseModels());
    }

    public void setTenants(List<MultiTenantResponseModel> tenants) {
        setMultiTenantResponseModels(tenants);
    }
}
