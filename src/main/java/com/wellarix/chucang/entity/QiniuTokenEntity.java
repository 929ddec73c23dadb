package com.wellarix.chucang.entity;

/**
 * Not a BaseResponse: the screens test instanceof BaseResponse before this type.
 */
public class QiniuTokenEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uploadToken;

        public String getUploadToken() {
            return uploadToken;
        }
    }
}
