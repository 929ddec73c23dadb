/*
 * Wraps a code and a message around a list of ItemBrandsEntity, whose entries may nest further
 * entries in their own children lists.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class MarketItemBrandData {

    private int code;
    private String msg;
    private List<ItemBrandsEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ItemBrandsEntity> getData() {
        return data;
    }
}
