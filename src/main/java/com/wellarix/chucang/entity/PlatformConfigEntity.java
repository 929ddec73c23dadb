package com.wellarix.chucang.entity;

/**
 * data is the configured value itself, e.g. the customer-service phone for CS_PHONE.
 */
public class PlatformConfigEntity {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
