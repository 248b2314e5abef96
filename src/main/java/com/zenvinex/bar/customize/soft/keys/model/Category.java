package com.zenvinex.bar.customize.soft.keys.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so ItemModel inside items must be serializable too or serialization fails at
 * runtime.
 */
public class Category implements Serializable {
    public String id;
    public String iconUrl;
    public ArrayList<ItemModel> items = new ArrayList<>();
    public String title;

    public void setItems(ArrayList<ItemModel> items2) {
        // Replaces the list reference, so passing null makes items null.
        this.items = items2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setIconUrl(String iconUrl2) {
        this.iconUrl = iconUrl2;
    }

    public void setId(String id2) {
        this.id = id2;
    }
}
