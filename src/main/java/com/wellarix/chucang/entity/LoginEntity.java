/*
 * Wraps a code and a message around a data object holding a token, a name and an id, all Strings.
 * The id is therefore kept as text and is not parsed as a number here.
 */
package com.wellarix.chucang.entity;

public class LoginEntity {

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

        private String token;
        private String name;
        private String id;

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
