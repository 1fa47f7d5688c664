/*
 * Builds a new Retrofit service on each call from BASE_URL as it stands at that moment, parsing
 * JSON with Gson; Retrofit rejects a base URL whose path lacks a trailing slash.
 */
package com.mirorio.updateson500notes.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The app's backend.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
