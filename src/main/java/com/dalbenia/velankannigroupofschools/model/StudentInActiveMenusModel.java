package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A menu that is not assigned to the student.
 */
public class StudentInActiveMenusModel {

    @Expose
    @SerializedName("MenuName")
    private String menuName;

    public String getMenuName() {
        return menuName;
    }
}
