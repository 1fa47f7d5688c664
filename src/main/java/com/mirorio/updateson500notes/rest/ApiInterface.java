/*
 * Both requests go to the same index.php path and differ only in query parameters: GetOneImage
 * adds id to the api_key that both send.
 */
package com.mirorio.updateson500notes.rest;

import com.mirorio.updateson500notes.model.AllImgsResponse;
import com.mirorio.updateson500notes.model.ImgItemResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("index.php/")
    Call<AllImgsResponse> GetImages(@Query("api_key") String secret);

    @GET("index.php/")
    Call<ImgItemResponse> GetOneImage(@Query("api_key") String secret, @Query("id") String id);
}
