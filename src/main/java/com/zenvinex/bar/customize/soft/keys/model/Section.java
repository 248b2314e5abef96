/*
 * Named section that owns a Vector of SectionItem entries; the id can be set but has no getter.
 */
package com.zenvinex.bar.customize.soft.keys.model;

import java.util.Vector;

public class Section {
    private int id;
    private String name = null;
    private String description = null;
    private Vector<SectionItem> items;

    public void setId(int i) {
        this.id = i;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String s) {
        this.name = s;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String s) {
        this.description = s;
    }

    public Vector<SectionItem> getItems() {
        // The Vector is created on the first getItems call, so callers get an empty list instead
        // of null.
        if (this.items == null) {
            this.items = new Vector<>();
        }
        return this.items;
    }
}
