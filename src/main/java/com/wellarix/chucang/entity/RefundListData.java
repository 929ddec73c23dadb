/*
 * Models a paged list of after-sale requests. The top level holds code and msg, and the DataBean
 * holds pageNum and results. Each row carries its number, creation time, type and status codes,
 * customer name, freight figures, refund amount and line items. Rows use OrderAfterSaleItemsBean,
 * as RefundDetailEntity does, so item fields match between list and detail. There is no pageSize
 * field, so Gson drops a pageSize sent in the reply.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class RefundListData {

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

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {

            private String number;
            private long createTime;
            private int type;
            /**
             * Null when the reply omits the array.
             */
            private List<OrderAfterSaleItemsBean> afterSaleItems;
            private int freight;
            private int freightIncluded;
            private int refundAmount;
            private int status;
            private String customerName;

            public String getNumber() {
                return number;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getType() {
                return type;
            }

            public List<OrderAfterSaleItemsBean> getAfterSaleItems() {
                return afterSaleItems;
            }

            public int getFreight() {
                return freight;
            }

            public int getFreightIncluded() {
                return freightIncluded;
            }

            public int getRefundAmount() {
                return refundAmount;
            }

            public int getStatus() {
                return status;
            }

            public String getCustomerName() {
                return customerName;
            }
        }
    }
}
