package com.wellarix.chucang.entity;

/**
 * Not a BaseResponse: RegAuditListActivity tests instanceof BaseResponse before this type.
 */
public class RegAuditPassEntity {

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

        private int id;

        public int getId() {
            return id;
        }
    }
}
