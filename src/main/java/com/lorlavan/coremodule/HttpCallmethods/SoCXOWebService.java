package com.lorlavan.coremodule.HttpCallmethods;

import com.lorlavan.coremodule.model.BlurbPreviewModel;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.TenantValidateModel;

import java.util.HashMap;

public interface SoCXOWebService {

    /**
     * Validates whether the tenant is a SoCXO Customer or Not.
     *
     * @param clientName
     * @return The TenantValidateModel in Response data
     * @throws Exception
     */
    Response<TenantValidateModel> tenantValidations(String clientName) throws Exception;

    /**
     * Sends A Key value pair of user credentials.
     *
     * @param credentials
     * @throws Exception
     */
    Response<HashMap<String, String>> register(HashMap<String, String> credentials) throws Exception;

    /**
     * LINKEDIN post calls .
     */
    Response<HashMap<String, String>> connectLinkedIn(String accessToken, String ProviderUserName, String ProfileUserId, int expiery, String authToken) throws Exception;

    /**
     * Registers the device for push notifications.
     *
     * @param GcmHandleId
     * @param deviceId
     * @param deviceModel
     * @param authToken
     */

    Response<HashMap<String, String>> pushNotificationRegister(String GcmHandleId, String deviceId, String deviceModel, String authToken) throws Exception;

    /**
     * PUSH NOTIFICATION UNREGISTER
     */

    Response<HashMap<String, String>> pushNotificationUnRegister(String deviceId, String authToken) throws Exception;

    /**
     * Fetches the blurb preview data for the given URL.
     *
     * @param url
     * @param authToken
     * @throws Exception
     */
    Response<BlurbPreviewModel> getBlurbsPreview(String url, String authToken) throws Exception;
}
