/*
 * Wraps a code and a message around one page of results. pageNum identifies the page, and each
 * result carries a purchaserId, a remark and a phone.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class CustomerData {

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

        /**
         * pageNum reads 0 when the input leaves it out, so a missing value looks the same as a
         * page numbered 0.
         */
        private int pageNum;
        private List<ResultsBean> results;

        public int getPageNum() {
            return pageNum;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String purchaserId;
            private String remark;
            private String phone;

            public String getPurchaserId() {
                return purchaserId;
            }

            public String getRemark() {
                return remark;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
