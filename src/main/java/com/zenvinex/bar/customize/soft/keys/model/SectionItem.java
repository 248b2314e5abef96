/*
 * Plain id, name and description record; id and description have getters and setters, while name
 * can only be set.
 */
package com.zenvinex.bar.customize.soft.keys.model;

public class SectionItem {
    private int id;
    private String name = null;
    private String description = null;

    public int getId() {
        return this.id;
    }

    public void setId(int i) {
        this.id = i;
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
}
