/*
 * Mutable record for one listed app entry. Every field is a public String, position and star
 * included, so values can be assigned either directly or through the setters, which only store the
 * argument. No getters exist, so the fields are read directly.
 */
package com.zenvinex.bar.customize.soft.keys.model;

/**
 * bannerImage defaults to an empty string, while every other field starts null.
 */
public class ItemModel {
    public String appName;
    public String installedRange;
    public String appLink;
    public String appId;
    public String star;
    public String bannerImage = "";
    public String position;
    public String icon;
    public String id;
    public String banner;

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setInstalledRange(String installedRange) {
        this.installedRange = installedRange;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
