/*
 * Reads a version reply: code and msg, plus data with a download address, a version string, an int
 * mandatoryUpdate and a content text. data is null when the reply omits it.
 */
package com.wellarix.chucang.entity;

public class VersionEntity {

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

        private String downloadUrl;
        private String version;
        private int mandatoryUpdate;
        private String content;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersion() {
            return version;
        }

        public int getMandatoryUpdate() {
            return mandatoryUpdate;
        }

        public String getContent() {
            return content;
        }
    }
}
