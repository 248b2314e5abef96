/*
 * Holds an app's display name, icon drawable and package name, all set once in the constructor;
 * the class has no setters.
 */
package com.zenvinex.bar.customize.soft.keys.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private Drawable icon;
    private String name;
    private String packageName;

    public AppInfo(String name, Drawable drawable, String packageName) {
        this.name = name;
        this.icon = drawable;
        this.packageName = packageName;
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
