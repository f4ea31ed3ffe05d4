/*
 * One home-screen menu entry filled by Gson from JSON. Callers show menuTitle, choose between the
 * plain and favourite icon addresses, and read menuURL for web-link menus.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home menu: its routing name, title, icons and, for a web-link menu, its address.
 */
public class MenuModelClass {

    @Expose
    @SerializedName("MenuName")
    private String menuName;

    @Expose
    @SerializedName("MenuTitle")
    private String menuTitle;

    @Expose
    @SerializedName("IconURL")
    private String iconURL;

    @Expose
    @SerializedName("FavouriteIconURL")
    private String favouriteIconURL;

    /**
     * For a menu that is not a web link, this holds whatever the server sent, which is null when
     * the key is absent.
     */
    @Expose
    @SerializedName("MenuURL")
    private String menuURL;

    public String getMenuName() {
        return menuName;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getFavouriteIconURL() {
        return favouriteIconURL;
    }

    public String getMenuURL() {
        return menuURL;
    }
}
