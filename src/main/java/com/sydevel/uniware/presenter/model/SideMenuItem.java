package com.sydevel.uniware.presenter.model;

import android.graphics.drawable.Drawable;

public class SideMenuItem {

    private Integer id;
    private String label;
    private Drawable icon;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
