/*
 * Models one order reply: a code plus a data object holding the order details. Those details are
 * the order number and status, payment and delivery ints, receiver contact, address and location
 * string, images, supplier name, int money fields, three long timestamps and a list of items. Each
 * item holds a product name, an image and combinations. Each combination carries int quantities
 * and price plus double actual and needed quantities. Every field is read-only, so the shown code
 * never changes a parsed object.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class DriverOrderEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String number;
        /**
         * status, needPay and deliveryMethod are plain ints, and this class defines no named
         * values for them.
         */
        private int status;
        private int needPay;
        private int deliveryMethod;
        private String addressReceiveName;
        private String addressPhone;
        private String address;
        private String addressRemark;
        /**
         * location is a String rather than a number pair, so it has to be parsed before it can
         * serve as coordinates.
         */
        private String location;
        private List<String> imgArr;
        private String supplierName;
        /**
         * The money fields from itemsTotal through refundAmount are separate ints; the class does
         * not check them against each other.
         */
        private int itemsTotal;
        private int adjustmentsTotal;
        private int freight;
        private int amount;
        private int debtAmount;
        private int refundAmount;
        private int integral;
        /**
         * The three timestamps are primitive longs, so a missing one reads as 0 rather than null,
         * unlike the boxed Long in the customer models.
         */
        private long confirmedTime;
        private long stockOutTime;
        private long sendTime;
        private List<OrderItemsVOListBean> orderItemsVOList;

        public String getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }

        public int getNeedPay() {
            return needPay;
        }

        public int getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getAddressReceiveName() {
            return addressReceiveName;
        }

        public String getAddressPhone() {
            return addressPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressRemark() {
            return addressRemark;
        }

        public String getLocation() {
            return location;
        }

        public List<String> getImgArr() {
            return imgArr;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public int getItemsTotal() {
            return itemsTotal;
        }

        public int getAdjustmentsTotal() {
            return adjustmentsTotal;
        }

        public int getFreight() {
            return freight;
        }

        public int getAmount() {
            return amount;
        }

        public int getDebtAmount() {
            return debtAmount;
        }

        public int getRefundAmount() {
            return refundAmount;
        }

        public int getIntegral() {
            return integral;
        }

        public long getConfirmedTime() {
            return confirmedTime;
        }

        public long getStockOutTime() {
            return stockOutTime;
        }

        public long getSendTime() {
            return sendTime;
        }

        public List<OrderItemsVOListBean> getOrderItemsVOList() {
            return orderItemsVOList;
        }

        public static class OrderItemsVOListBean {

            private String productName;
            private String img;
            private List<CombVOListBean> combVOList;

            public String getProductName() {
                return productName;
            }

            public String getImg() {
                return img;
            }

            public List<CombVOListBean> getCombVOList() {
                return combVOList;
            }

            public static class CombVOListBean {

                private int quantity;
                private int combQuantity;
                private int sellPrice;
                private String unit;
                /**
                 * dealAmount is read as sent and is not computed here from sellPrice and quantity.
                 */
                private int dealAmount;
                /**
                 * actualQuantity and needQuantity are doubles, unlike the int quantities, so they
                 * can hold fractions such as 2.5. Comparing them with == is subject to
                 * floating-point rounding.
                 */
                private double actualQuantity;
                private double needQuantity;

                public int getQuantity() {
                    return quantity;
                }

                public int getCombQuantity() {
                    return combQuantity;
                }

                public int getSellPrice() {
                    return sellPrice;
                }

                public String getUnit() {
                    return unit;
                }

                public int getDealAmount() {
                    return dealAmount;
                }

                public double getActualQuantity() {
                    return actualQuantity;
                }

                public double getNeedQuantity() {
                    return needQuantity;
                }
            }
        }
    }
}
