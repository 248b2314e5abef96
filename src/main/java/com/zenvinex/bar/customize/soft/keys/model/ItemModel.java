package com.zenvinex.bar.customize.soft.keys.model;

/**
 * Label defaults to an empty string, while every other field starts null.
 */
public class ItemModel {
    public String appName;
    public String category;
    public String description;
    public String imageUrl;
    public String iconUrl;
    public String label = "";
    public String linkUrl;
    public String packageName;
    public String title;
    public String version;

    public void setLabel(String label2) {
        this.label = label2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setImageUrl(String imageUrl2) {
        this.imageUrl = imageUrl2;
    }

    public void setLinkUrl(String linkUrl2) {
        this.linkUrl = linkUrl2;
    }

    public void setPackageName(String packageName2) {
        this.packageName = packageName2;
    }

    public void setAppName(String appName2) {
        this.appName = appName2;
    }

    public void setIconUrl(String iconUrl2) {
        this.iconUrl = iconUrl2;
    }

    public void setCategory(String category2) {
        this.category = category2;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public void setVersion(String version2) {
        this.version = version2;
    }
}
