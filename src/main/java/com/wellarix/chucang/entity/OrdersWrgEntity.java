/*
 * Models a paged reply of order rows with receiver, customer and address details. The top level
 * holds code and data, and DataBean holds pageNum, pageSize and the results list. Rows are
 * read-only except for check, the only setter, which lets a screen mark rows in place.
 * OrdersHsEntity's row type extends this one and inherits that flag.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class OrdersWrgEntity {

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
         * location is a JSON string {"lng":..,"lat":..}. check is a client-side selection flag.
         */
        public static class ResultsBean {

            private String orderNumber;
            private String receiveName;
            private String receivePhone;
            private String customerPhone;
            private String formatAddress;
            private String detailAddress;
            /**
             * Kept as raw text, so a reader must parse it and should expect null when the reply
             * omits the field.
             */
            private String location;
            private String supplierAreaName;
            private int indexNum;
            /**
             * False on each freshly parsed row unless the reply sends a check field, so rows from
             * a new fetch start unselected.
             */
            private boolean check;

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getReceiveName() {
                return receiveName;
            }

            public String getReceivePhone() {
                return receivePhone;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getFormatAddress() {
                return formatAddress;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getLocation() {
                return location;
            }

            public String getSupplierAreaName() {
                return supplierAreaName;
            }

            public int getIndexNum() {
                return indexNum;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Changes this object in place, so every list holding the same row sees the new state.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
