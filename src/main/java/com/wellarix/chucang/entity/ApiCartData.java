/*
 * Wraps a code and a message around a list of CartData entries, returned by getData exactly as
 * parsed.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class ApiCartData {

    private int code;
    private String msg;
    private List<CartData> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CartData> getData() {
        return data;
    }
}
