/*
 * Models a paged list of entries, each with an int id, a store image, a contact name and phone, a
 * creation time and two address parts. The class has no code or msg fields, so a reply's status
 * cannot be read through this type; only data and its page fields are mapped.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class RegAuditEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pageNum;
        private int pageSize;
        /**
         * Null when the reply has no results array.
         */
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

        public static class ResultsBean {

            private int id;
            private String storeImage;
            private String concatName;
            private String concatPhone;
            private long createTime;
            private String formatAddress;
            private String detailAddress;

            public int getId() {
                return id;
            }

            public String getStoreImage() {
                return storeImage;
            }

            public String getConcatName() {
                return concatName;
            }

            public String getConcatPhone() {
                return concatPhone;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getFormatAddress() {
                return formatAddress;
            }

            public String getDetailAddress() {
                return detailAddress;
            }
        }
    }
}
