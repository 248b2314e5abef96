package com.zenvinex.bar.customize.soft.keys.model;

import android.graphics.drawable.Drawable;

/**
 * Immutable holder; the Drawable keeps whatever context it was loaded from alive as long as this
 * object lives.
 */
public class AppInfo {
    private Drawable icon;
    private String name;
    private String packageName;

    public AppInfo(String name2, Drawable drawable, String packageName2) {
        this.name = name2;
        this.icon = drawable;
        this.packageName = packageName2;
    }

    public String getName() {
        return this.name;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getPackageName() {
        return this.packageName;
    }
}
