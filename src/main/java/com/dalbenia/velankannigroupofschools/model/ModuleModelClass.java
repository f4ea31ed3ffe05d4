/*
 * Groups home menus under one module name, with Gson turning the Menus array into MenuModelClass
 * objects. getMenus returns that same list, which is null if the key is absent.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A module of the home menu with its menus.
 */
public class ModuleModelClass {

    @Expose
    @SerializedName("Module")
    private String module;

    @Expose
    @SerializedName("Menus")
    private ArrayList<MenuModelClass> menus;

    public String getModule() {
        return module;
    }

    public ArrayList<MenuModelClass> getMenus() {
        return menus;
    }
}
