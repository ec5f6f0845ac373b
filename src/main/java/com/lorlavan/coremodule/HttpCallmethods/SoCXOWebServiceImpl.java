/*
 * Implements each web service call by building a JSON body, sending it through RestClient and
 * passing the raw reply string to the matching SoCXOParser method, which produces the Response.
 * Every call except tenantValidations takes its base address from CoreUtilities.getBaseUrl using
 * the stored context, so tenantValidations is the one call that never reads the context.
 * Authenticated calls pass authToken unchanged as the Authorization header value. Network, JSON
 * and parsing exceptions are not caught here and reach the caller.
 */
package com.lorlavan.coremodule.HttpCallmethods;

import android.content.Context;

import com.lorlavan.coremodule.CoreUtility.Constants;
import com.lorlavan.coremodule.CoreUtility.CoreUtilities;
import com.lorlavan.coremodule.model.BlurbPreviewModel;
import com.lorlavan.coremodule.model.Response;
import com.lorlavan.coremodule.model.TenantValidateModel;
import com.lorlavan.coremodule.webservice.Url;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class SoCXOWebServiceImpl implements SoCXOWebService {

    private Context context;

    public SoCXOWebServiceImpl(Context context) {
        this.context = context;
    }

    public SoCXOWebServiceImpl() {

    }

    @Override
    public Response<TenantValidateModel> tenantValidations(String clientName) throws Exception {
        // The client name is used as the host, with a fixed /api/2.3 prefix before
        // Url.TENANT_VALIDATE. It is also sent in the body under API_DOMAIN_NAME.
        String url = "https://" + clientName + "/api/2.3" + Url.TENANT_VALIDATE;

        JSONObject jObj = new JSONObject();
        jObj.put(Constants.API_DOMAIN_NAME, clientName);

        return SoCXOParser.parseTenantValidation(RestClient.httpPostJsonObj(url, jObj));
    }

    @Override
    public Response<HashMap<String, String>> register(HashMap<String, String> credentials) throws Exception {

        JSONObject obj = new JSONObject();
        // The four required fields are copied without checks. A key missing from credentials gives
        // null, and JSONObject.put with a null value leaves that field out of the body.
        obj.put(Constants.API_REGISTER_USERNAME, credentials.get(Constants.API_REGISTER_USERNAME));
        obj.put(Constants.API_REGISTER_PASSWORD, credentials.get(Constants.API_REGISTER_PASSWORD));
        obj.put(Constants.API_REGISTER_CONFIRM_PASSWORD, credentials.get(Constants.API_REGISTER_CONFIRM_PASSWORD));
        obj.put(Constants.API_REGISTER_FULLNAME, credentials.get(Constants.API_REGISTER_FULLNAME));

        // First name and local time are optional and are sent only when the map holds them.
        if (credentials.containsKey(Constants.API_REGISTER_FIRST_NAME))
            obj.put(Constants.API_REGISTER_FIRST_NAME, credentials.get(Constants.API_REGISTER_FIRST_NAME));

        if (credentials.containsKey(Constants.API_REGISTER_LOCALTIME))
            obj.put(Constants.API_REGISTER_LOCALTIME, credentials.get(Constants.API_REGISTER_LOCALTIME));


        return SoCXOParser.parseSucessMessage(RestClient.httpPostJsonObj(CoreUtilities.getBaseUrl(context)+Url.REGISTER, obj));
    }

    @Override
    public Response<HashMap<String, String>> connectLinkedIn(String accessToken, String providerUserName, String providerUserId, int expiresOn, String authToken) throws Exception {

        JSONObject object = new JSONObject();
        object.put("ProviderUserName", providerUserName);
        object.put("AccessToken", accessToken);
        object.put("ProviderUserId", providerUserId);
        // The creation time is formatted as month-day-year with 24-hour time, using the device's
        // default time zone and locale.
        object.put("tokenCreatedOn", new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis())));
        object.put("expiresOn", expiresOn);

        // Uses a literal path instead of a Url constant. parseSocialMediaConnect counts the reply
        // as successful only when its status is 1000.
        return SoCXOParser.parseSocialMediaConnect(RestClient.httpPostJsonObjWithHeader(CoreUtilities.getBaseUrl(context)+"/socialmedia/linkedin/connect", object, "Authorization", authToken));
    }

    @Override
    public Response<HashMap<String, String>> pushNotificationRegister(String GcmHandleId, String deviceId, String deviceModel, String authToken) throws Exception {

        JSONObject obj = new JSONObject();
        // The platform value is a fixed constant, while the handle, device id and model identify
        // this device for push delivery.
        obj.put(Constants.API_DEVICE_PLATFORM, Constants.PLATFORM);
        obj.put(Constants.API_GCM_HANDLE_ID, GcmHandleId);
        obj.put(Constants.API_DEVICE_ID, deviceId);
        obj.put(Constants.API_DEVICE_MODEL, deviceModel);

        return SoCXOParser.parseSucessMessage(RestClient.httpPostJsonObjWithHeader(CoreUtilities.getBaseUrl(context)+Url.GCM_CONNECT, obj, "Authorization", authToken));
    }

    @Override
    public Response<HashMap<String, String>> pushNotificationUnRegister(String deviceId, String authToken) throws Exception {

        JSONObject obj = new JSONObject();
        obj.put(Constants.API_DEVICE_PLATFORM, Constants.PLATFORM);
        obj.put(Constants.API_DEVICE_ID, deviceId);

        // Unregistering posts to the logoff endpoint with only the platform and the device id.
        return SoCXOParser.parseSucessMessage(RestClient.httpPostJsonObjWithHeader(CoreUtilities.getBaseUrl(context)+Url.APP_LOGOFF, obj, "Authorization", authToken));
    }

    @Override
    public Response<BlurbPreviewModel> getBlurbsPreview(String url, String authToken) throws Exception {
        // This is the only GET call: Url.getPreviewUrl turns the content URL into a request path
        // before the base address is prefixed.
        return SoCXOParser.parsePreviewResponse(RestClient.httpGetWithHeader(CoreUtilities.getBaseUrl(context)+Url.getPreviewUrl(url), "Authorization", authToken));
    }
}
