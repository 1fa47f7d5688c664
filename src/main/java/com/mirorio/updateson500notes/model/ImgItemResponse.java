package com.mirorio.updateson500notes.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImgItemResponse {

    /**
     * Gson fills this from "currencyId". When the key is absent it is null, which SecondActivity
     * checks.
     */
    @SerializedName("currencyId")
    private List<ImgItem> currencyId;

    public List<ImgItem> getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(List<ImgItem> currencyId) {
        this.currencyId = currencyId;
    }
}
