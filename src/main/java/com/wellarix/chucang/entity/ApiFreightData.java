/*
 * Wraps a code and a message around a data object with a single freight value. That value is an
 * int, so it cannot hold a fractional amount.
 */
package com.wellarix.chucang.entity;

public class ApiFreightData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int freight;

        public int getFreight() {
            return freight;
        }
    }
}
