/*
 * Pairs a code and a message with one DeliveryData object, which getData returns as is.
 */
package com.wellarix.chucang.entity;

public class ApiDeliveryData {

    private int code;
    private String msg;
    private DeliveryData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DeliveryData getData() {
        return data;
    }
}
