/*
 * Models a paged order-list reply as nested read-only beans: code and msg at the top, then a
 * DataBean with the page number and its ResultsBean rows, and in each row a list of
 * ProductSalesInfoListBean entries that carry only an image address. No member assigns any field,
 * so every value keeps its Java default (0, 0L or null) unless it is filled reflectively, as Gson
 * does when NetUtils parses a reply into a class.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class OrderListEntity {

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

        private int pageNum;
        private List<ResultsBean> results;

        public int getPageNum() {
            return pageNum;
        }

        /**
         * Null when the reply has no results array, so check it before iterating.
         */
        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private int status;
            private String orderNumber;
            private long confirmedTime;
            private String customerRemark;
            private int amount;
            private int afterSaleStatus;
            private List<ProductSalesInfoListBean> productSalesInfoList;

            public int getStatus() {
                return status;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public long getConfirmedTime() {
                return confirmedTime;
            }

            public String getCustomerRemark() {
                return customerRemark;
            }

            public int getAmount() {
                return amount;
            }

            public int getAfterSaleStatus() {
                return afterSaleStatus;
            }

            public List<ProductSalesInfoListBean> getProductSalesInfoList() {
                return productSalesInfoList;
            }

            public static class ProductSalesInfoListBean {

                private String homePageImg;

                public String getHomePageImg() {
                    return homePageImg;
                }
            }
        }
    }
}
