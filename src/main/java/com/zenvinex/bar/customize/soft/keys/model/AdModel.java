/*
 * Serializable holder for one advertised app: name, package, category, icon and thumbnail URLs and
 * a link, all strings that stay null until set. The fields are public, so they can be set directly
 * or through the setters.
 */
package com.zenvinex.bar.customize.soft.keys.model;

import java.io.Serializable;

public class AdModel implements Serializable {
    public String category;
    public String iconUrl;
    public String name;
    public String packageName;

    public String thumbImage;
    public String appLink;

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getThumbImage() {
        return this.thumbImage;
    }

    public void setThumbImage(String s) {
        this.thumbImage = s;
    }

    public String getAppLink() {
        return this.appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Only thumbImage, appLink and name appear here; category, iconUrl and packageName are
        // left out.
        return "AdModel{thumb_image='" + this.thumbImage + '\'' + ", app_link='" + this.appLink + '\'' + ", name='" + this.name + '\'' + '}';
    }
}
