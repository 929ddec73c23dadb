/*
 * Models a paged reply whose rows reuse every field of OrdersWrgEntity's row type and add needPay.
 * Because this ResultsBean extends that row, it can be passed wherever an
 * OrdersWrgEntity.DataBean.ResultsBean is expected, including its check flag.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class OrdersHsEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pageNum;
        private int pageSize;
        private List<ResultsBean> results;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * A delivered order: the same row as a pending one, plus needPay (1 = payment still due).
         */
        public static class ResultsBean extends OrdersWrgEntity.DataBean.ResultsBean {

            /**
             * Stays 0 when the reply omits it.
             */
            private int needPay;

            public int getNeedPay() {
                return needPay;
            }
        }
    }
}
