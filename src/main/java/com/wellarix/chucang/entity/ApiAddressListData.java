/*
 * Wraps a code and a message around a data object whose results list holds AddressData entries,
 * the same address shape used elsewhere in the model.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class ApiAddressListData {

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

        private List<AddressData> results;

        public List<AddressData> getResults() {
            return results;
        }
    }
}
