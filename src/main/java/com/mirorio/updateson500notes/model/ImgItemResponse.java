/*
 * Gson fills items from the JSON key currencyId; SecondActivity shows only its first element and
 * treats null as empty.
 */
package com.mirorio.updateson500notes.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImgItemResponse {

    @SerializedName("currencyId")
    private List<ImgItem> items;

    public List<ImgItem> getItems() {
        return items;
    }

    public void setItems(List<ImgItem> items) {
        this.items = items;
    }
}
