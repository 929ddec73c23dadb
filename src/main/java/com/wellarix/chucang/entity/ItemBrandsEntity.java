package com.wellarix.chucang.entity;

import java.util.List;

/**
 * A front category; top-level entries carry their sub-categories in children. choose is client-side.
 */
public class ItemBrandsEntity {

    private int id;
    private String name;
    private List<ItemBrandsEntity> children;
    private boolean choose;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ItemBrandsEntity> getChildren() {
        return children;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
