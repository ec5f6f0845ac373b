/*
 * Retrofit contract with a single call that posts a VideoUploadRequest to company/video/uploaded,
 * relative to the Retrofit base URL.
 */
package com.lorlavan.coremodule.RetrofitApiCalls;

import com.lorlavan.coremodule.ResponseModel.Others.SoCXOResponse;
import com.lorlavan.coremodule.model.VideoUploadRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RestApi {
    /**
     * Nothing is sent until the returned Call is executed or enqueued.
     */
    @POST("company/video/uploaded")
    Call<SoCXOResponse> uploadVideo(@Header("Authorization") String authToken, @Body VideoUploadRequest request);
}
