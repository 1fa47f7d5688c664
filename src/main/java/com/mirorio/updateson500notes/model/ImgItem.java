/*
 * Gson fills image_url from a detail entry's "image_url" key.
 */
package com.mirorio.updateson500notes.model;

import com.google.gson.annotations.SerializedName;

public class ImgItem {
    @SerializedName("image_url")
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
