/*
 * Serializable group of ItemModel entries, with a string id, name and isActive. The items list
 * starts empty, and setItems replaces it with the list passed in.
 */
package com.zenvinex.bar.customize.soft.keys.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
    public String id;
    public String name;
    public ArrayList<ItemModel> items = new ArrayList<>();
    public String isActive;

    public void setItems(ArrayList<ItemModel> items) {
        this.items = items;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
