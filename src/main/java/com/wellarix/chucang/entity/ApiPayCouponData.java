/*
 * Pairs a code and a message with one PayCouponEntity, which getData returns unchanged.
 */
package com.wellarix.chucang.entity;

public class ApiPayCouponData {

    private int code;
    private String msg;
    private PayCouponEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PayCouponEntity getData() {
        return data;
    }
}
