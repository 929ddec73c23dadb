/*
 * Holds one page of a customer list with its pageNum, pageSize and results. Each result carries an
 * id, phone, remark, address, photo list and a nullable last-deal time.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class CustomerListEntity {

    private DataBean data;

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
         * lastDealTime is null (or 0) for a customer who never ordered.
         */
        public static class ResultsBean {

            private int id;
            private String phone;
            private String remark;
            private String address;
            /**
             * photos is null when the input omits it, so check it before calling photos.get(0).
             */
            private List<String> photos;
            /**
             * A caller must treat both null and 0 as "no order"; checking only for null misses the
             * 0 case.
             */
            private Long lastDealTime;

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getRemark() {
                return remark;
            }

            public String getAddress() {
                return address;
            }

            public List<String> getPhotos() {
                return photos;
            }

            public Long getLastDealTime() {
                return lastDealTime;
            }
        }
    }
}
