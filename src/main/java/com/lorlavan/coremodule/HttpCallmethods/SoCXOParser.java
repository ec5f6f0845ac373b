/*
 * Turns raw JSON response strings from the web service into Response wrappers that callers check
 * for success, a result, a server code and a server message. Most methods read a status field,
 * compare it with ApiStatus.SUCCESS, and then either map the payload with Gson or by hand, or copy
 * the server message on failure. Key names differ by endpoint: email login uses Status and
 * Message, and login uses error keys instead of a status. A required key that is missing, such as
 * message on a failure path, makes org.json throw JSONException to the caller instead of yielding
 * a failed Response.
 */
package com.lorlavan.coremodule.HttpCallmethods;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlavan.coremodule.CoreUtility.ApiStatus;
import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.ResponseModel.MultiTenant.MultiTenantResponse;
import com.lorlavan.coremodule.model.BlurbPreviewModel;
import com.lorlavan.coremodule.model.MultiTenantResponseModel;
import com.lorlavan.coremodule.model.ProfileModel;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.TenantSettingsModel;
import com.lorlavan.coremodule.model.TenantValidateModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoCXOParser {

    /**
     * Status is read for the server code only when present. A missing status falls to the failure
     * branch, which then needs a message key. On success only the nested tenant object goes to
     * Gson.
     */
    public static Response<TenantValidateModel> parseTenantValidation(String jsonResponse) throws IOException, JSONException, NullPointerException {
        Response<TenantValidateModel> response = new Response<TenantValidateModel>();
        JSONObject json = new JSONObject(jsonResponse);
        if (json.has("status")) {
            response.setServerCode(json.getInt("status"));
        }
        if (json.has("status") && json.getInt("status") == ApiStatus.SUCCESS.intValue()) {
            JSONObject jobj = json.getJSONObject("tenant");
            Gson gson = new Gson();
            TenantValidateModel tenant = gson.fromJson(jobj.toString(), TenantValidateModel.class);
            response.setSuccess(true);
            response.setResult(tenant);
        } else {
            response.setSuccess(false);
            response.setServerMessage(json.getString("message"));
        }
        return response;
    }

    /**
     * Unlike tenant validation, Gson maps the whole top-level object into TenantSettingsModel, so
     * the settings fields sit beside status rather than under a nested key.
     */
    public static Response<TenantSettingsModel> parseAppSettings(String jsonResponse) throws IOException, JSONException, NullPointerException {
        Response<TenantSettingsModel> response = new Response<TenantSettingsModel>();
        JSONObject json = new JSONObject(jsonResponse);
        if (json.has("status")) {
            response.setServerCode(json.getInt("status"));
        }
        if (json.has("status") && json.getInt("status") == ApiStatus.SUCCESS.intValue()) {
            Gson gson = new Gson();
            TenantSettingsModel tenantSettings = gson.fromJson(json.toString(), TenantSettingsModel.class);
            response.setSuccess(true);
            response.setResult(tenantSettings);
        } else {
            response.setSuccess(false);
            response.setServerMessage(json.getString("message"));
        }
        return response;
    }

    /**
     * Success is decided by the absence of an error key, not by a status, and no server code is
     * set. On failure error_description is preferred over the error text; on success the whole
     * object becomes a ProfileModel.
     */
    public static Response<ProfileModel> parseLogin(String jsonResponse) throws IOException, JSONException, NullPointerException {
        Response<ProfileModel> response = new Response<ProfileModel>();
        JSONObject json = new JSONObject(jsonResponse);
        if (json.has("error")) {
            response.setSuccess(false);
            if (json.has("error_description")) {
                response.setServerMessage(json.getString("error_description"));
            } else {
                response.setServerMessage(json.getString("error"));
            }
        } else {
            Gson gson = new Gson();
            ProfileModel profile = gson.fromJson(json.toString(), ProfileModel.class);
            response.setSuccess(true);
            response.setResult(profile);
        }
        return response;
    }


    /**
     * Uses the capitalised keys Status, Tenants and Message, and sets no server code. A successful
     * reply without Tenants still yields a MultiTenantResponse, just with no tenant list set. The
     * TypeToken supplies the generic List element type that Gson cannot recover from a plain
     * class.
     */
    public static Response<MultiTenantResponse> parseEmailLogin(String jsonResponse) throws IOException, JSONException, NullPointerException {
        Response<MultiTenantResponse> response = new Response<MultiTenantResponse>();
        JSONObject json = new JSONObject(jsonResponse);

        if (json.has("Status") && json.getInt("Status") == ApiStatus.SUCCESS.intValue()) {
            MultiTenantResponse multiTenantResponse = new MultiTenantResponse();
            response.setSuccess(true);

            if (json.has("Tenants")) {
                Type tenantListType = new TypeToken<List<MultiTenantResponseModel>>() {
                }.getType();
                List<MultiTenantResponseModel> tenantList = new Gson().fromJson(json.get("Tenants").toString(), tenantListType);
                multiTenantResponse.setTenants(tenantList);
            }
            response.setResult(multiTenantResponse);

        } else {
            response.setSuccess(false);
            response.setServerMessage(json.getString("Message"));
        }
        return response;
    }

    /**
     * On success the result is always an empty map. The only payload kept is the message, which is
     * copied on both the success and failure paths.
     */
    public static Response<HashMap<String, String>> parseSucessMessage(String jsonResponse) throws IOException, JSONException, NullPointerException {
        Response<HashMap<String, String>> response = new Response<HashMap<String, String>>();
        JSONObject json = new JSONObject(jsonResponse);
        if (json.has("status")) {
            response.setServerCode(json.getInt("status"));
            if (json.getInt("status") == ApiStatus.SUCCESS.intValue()) {
                HashMap<String, String> messageMap = new HashMap<String, String>();
                response.setServerMessage(json.getString("message"));
                response.setResult(messageMap);
                response.setSuccess(true);
            } else {
                response.setSuccess(false);
                response.setServerMessage(json.getString("message"));
            }
        } else {
            response.setSuccess(false);
            response.setServerMessage(json.getString("message"));
        }
        return response;
    }

    public static Response<HashMap<String, String>> parseSocialMediaConnect(String jsonResponse) throws IOException, JSONException, NullPointerException {
        Response<HashMap<String, String>> response = new Response<HashMap<String, String>>();
        JSONObject json = new JSONObject(jsonResponse);

        // getInt throws JSONException when status is absent, and the server code is stored before
        // the check. Success is tested against the literal 1000 and sets no result.
        Integer responseStatus = json.getInt("status");
        response.setServerCode(responseStatus);

        if (responseStatus == 1000)
            response.setSuccess(true);
        else {
            response.setSuccess(false);
            response.setServerMessage(json.getString("message"));
        }
        return response;
    }

    //PARSING BLURB PREVIEW RESPONSE
    public static Response<BlurbPreviewModel> parsePreviewResponse(String jsonResponse) throws IOException, JSONException, NullPointerException {
        Response<BlurbPreviewModel> response = new Response<BlurbPreviewModel>();
        JSONObject json = new JSONObject(jsonResponse);
        BlurbPreviewModel blurb = new BlurbPreviewModel();

        if (json.has("status")) {
            response.setServerCode(json.getInt("status"));

            if (json.getInt("status") == ApiStatus.SUCCESS.intValue()) {
                // A success status without a blurb key sets neither success nor result, so the
                // Response keeps the values it was constructed with.
                if (json.has("blurb")) {
                    JSONObject blurbObj = json.getJSONObject("blurb");
                    // Each blurb field is optional; an absent key leaves the matching
                    // BlurbPreviewModel field at its default.
                    if (blurbObj.has("description"))
                        blurb.mBlurbDescription = blurbObj.getString("description");

                    if (blurbObj.has("title"))
                        blurb.mBlurbTitle = blurbObj.getString("title");

                    if (blurbObj.has(Constants.API_BLURB_URL))
                        blurb.mBlurbUrl = blurbObj.getString(Constants.API_BLURB_URL);

                    if (blurbObj.has("imageUrl"))
                        blurb.mBlurbImageUrl = blurbObj.getString("imageUrl");

                    //IMAGE URL [ARRAY]
                    if (blurbObj.has("imageUrls")) {

                        JSONArray imgUrlArray = blurbObj.getJSONArray("imageUrls");
                        blurb.mBlurbImageUrlList = new ArrayList<String>();
                        // Each array element is turned into text with toString, so a numeric entry
                        // is stored as its string form.
                        for (int i = 0; i < imgUrlArray.length(); i++)
                            blurb.mBlurbImageUrlList.add(imgUrlArray.get(i).toString());

                    }
                    response.setSuccess(true);
                    response.setResult(blurb);
                }
            } else {
                response.setSuccess(false);
                response.setServerMessage(json.getString("message"));
            }
        } else {
            response.setSuccess(false);
            response.setServerMessage(json.getString("message"));
        }
        return response;
    }
}
