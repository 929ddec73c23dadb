/*
 * Reads only a reply's code and msg; Gson skips any other fields.
 */
package com.wellarix.chucang.entity;

public class OrderWrgEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
