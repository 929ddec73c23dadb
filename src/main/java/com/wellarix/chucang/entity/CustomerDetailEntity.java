/*
 * Holds the detail of one customer: contact fields, a photo list, ids, creation and last-deal
 * times, and order and amount totals. It also has a list of address links, each pairing a
 * purchaserId with a purchaserAddressId.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class CustomerDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String phone;
        private String remark;
        private String address;
        private List<String> photos;
        private String purchaserId;
        private long createTime;
        /**
         * lastDealTime is a boxed Long, unlike the primitive createTime, so it can be null;
         * unboxing it into a long without a check throws a NullPointerException.
         */
        private Long lastDealTime;
        private int totalOrderNum;
        private int totalAmount;
        private int totalReceiveAmount;
        /**
         * customerAreaVOS is null, not empty, when the input has no such list, so check it for
         * null before iterating.
         */
        private List<CustomerAreaVOSBean> customerAreaVOS;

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

        public String getPurchaserId() {
            return purchaserId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Long getLastDealTime() {
            return lastDealTime;
        }

        public int getTotalOrderNum() {
            return totalOrderNum;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getTotalReceiveAmount() {
            return totalReceiveAmount;
        }

        public List<CustomerAreaVOSBean> getCustomerAreaVOS() {
            return customerAreaVOS;
        }

        public static class CustomerAreaVOSBean {

            private String purchaserId;
            private int purchaserAddressId;

            public String getPurchaserId() {
                return purchaserId;
            }

            public int getPurchaserAddressId() {
                return purchaserAddressId;
            }
        }
    }
}
