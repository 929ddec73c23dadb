/*
 * Models the detail reply of one after-sale request. The top level holds code and msg; the
 * DataBean holds the request number, int codes for status, type, returnMethod and cancelType, the
 * line items as OrderAfterSaleItemsBean, freight and refund amounts, reason and description texts,
 * image strings, a long timestamp for each stage, and the sender address as a SenderAddressBean.
 * Every field is read-only, so values come only from parsing: any timestamp the reply omits stays
 * 0, and absent lists or an absent address stay null.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class RefundDetailEntity {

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

        private String orderAfterSaleNumber;
        private int status;
        private int type;
        private int returnMethod;
        private int cancelType;
        /**
         * Same element type as afterSaleItems in RefundListData, so list and detail expose
         * identical item fields.
         */
        private List<OrderAfterSaleItemsBean> orderAfterSaleItems;
        private int freight;
        private int freightIncluded;
        private int refundAmount;
        /**
         * A String, while status, type, returnMethod and cancelType are int codes.
         */
        private String productStatus;
        private String refundReason;
        private String description;
        /**
         * Null when the reply omits the array.
         */
        private List<String> img;
        private long createTime;
        private long purchaserCancelTime;
        private long supplierRefuseTime;
        private long supplierDealTime;
        private long returnTime;
        private long finishTime;
        /**
         * Null when the reply has no address object.
         */
        private SenderAddressBean senderAddress;

        public String getOrderAfterSaleNumber() {
            return orderAfterSaleNumber;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getReturnMethod() {
            return returnMethod;
        }

        public int getCancelType() {
            return cancelType;
        }

        public List<OrderAfterSaleItemsBean> getOrderAfterSaleItems() {
            return orderAfterSaleItems;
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

        public String getProductStatus() {
            return productStatus;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getImg() {
            return img;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPurchaserCancelTime() {
            return purchaserCancelTime;
        }

        public long getSupplierRefuseTime() {
            return supplierRefuseTime;
        }

        public long getSupplierDealTime() {
            return supplierDealTime;
        }

        public long getReturnTime() {
            return returnTime;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public SenderAddressBean getSenderAddress() {
            return senderAddress;
        }

        /**
         * Read-only sender address: a name, a phone number and two address parts.
         */
        public static class SenderAddressBean {

            private String receiveName;
            private String phone;
            private String formatAddress;
            private String detailAddress;

            public String getReceiveName() {
                return receiveName;
            }

            public String getPhone() {
                return phone;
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
