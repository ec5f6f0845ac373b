package com.lorlavan.coremodule.RetrofitApiCalls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * A new Retrofit for the given base URL, with Gson bodies. A "/" is added when the base lacks
     * one, so relative paths such as RestApi's resolve beneath it.
     */
    public static Retrofit getInstance(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
