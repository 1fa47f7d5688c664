/*
 * Gson fills images from the JSON key currency; if that key is absent, getImages returns null.
 */
package com.mirorio.updateson500notes.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllImgsResponse {
    @SerializedName("currency")
    private List<AllImgs> images;

    public List<AllImgs> getImages() {
        return images;
    }

    public void setImages(List<AllImgs> images) {
        this.images = images;
    }
}
