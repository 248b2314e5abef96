/*
 * Wraps a list of AdModel entries; items starts empty, and setItems replaces the list reference.
 */
package com.zenvinex.bar.customize.soft.keys.model;

import java.util.ArrayList;

public class AdModelList {
    private ArrayList<AdModel> items = new ArrayList<>();

    public ArrayList<AdModel> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<AdModel> items) {
        this.items = items;
    }
}
