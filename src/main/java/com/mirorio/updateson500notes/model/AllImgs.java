/*
 * Gson maps each grid entry's "id" and "image_url" JSON keys onto these fields, which the getters
 * read.
 */
package com.mirorio.updateson500notes.model;

import com.google.gson.annotations.SerializedName;

public class AllImgs {
    @SerializedName("id")
    private String id;

    @SerializedName("image_url")
    private String image_url;

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }
}
