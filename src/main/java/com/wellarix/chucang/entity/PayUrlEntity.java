/*
 * Reads code, msg and data.url from a reply; data stays null when the reply lacks it, so check it
 * before calling getUrl.
 */
package com.wellarix.chucang.entity;

public class PayUrlEntity {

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

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
