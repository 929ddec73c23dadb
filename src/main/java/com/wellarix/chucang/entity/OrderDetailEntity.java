/*
 * Carries an order-detail result as a plain serializable object graph: a top-level code and msg
 * beside a DataBean that holds the order itself. DataBean keeps the order's scalar values directly
 * and points to one OrderSourceBean plus three lists: staff strings, LogisticsInfoListBean entries
 * and OrderItemInfoListBean line items. Every class here only stores and returns what it is given,
 * with no validation, copying, computation or cross-field consistency, so a value such as
 * orderNumber in DataBean and in OrderSourceBean can differ. Reference fields and lists stay null
 * until set, while primitive fields read 0 when unset.
 */
package com.wellarix.chucang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the Java runtime derives one
 * from each class's shape. Adding, removing or retyping a field changes that value, and bytes
 * written by the older shape then fail to deserialize with an InvalidClassException.
 */
public class OrderDetailEntity implements Serializable {

    /**
     * code is a primitive int, so an entity whose code was never set reads 0, and that cannot be
     * told apart from an explicit 0.
     */
    private int code;
    /**
     * Stays null until setData is called. getData hands back this same DataBean instance, so edits
     * made through it show up in this entity.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, it can be built on its own as new OrderDetailEntity.DataBean()
     * and then attached with setData. It needs no outer instance.
     */
    public static class DataBean implements Serializable{

        private int integral;
        private int adjustmentsTotal;
        private String customerRemark;
        private String purchaserPhone;
        private String formatAddress;
        /**
         * The long time fields declared here and below are kept exactly as given. No unit, time
         * zone or ordering between them is applied, so confirmedTime may be later than paidTime or
         * 0 without any error.
         */
        private long confirmedTime;
        private long distributeWarehouseTime;
        /**
         * The money-like fields are plain ints. Any sum of them done in int arithmetic wraps
         * silently: for example 2,000,000,000 + 200,000,000 evaluates to -2,094,967,296. Nothing
         * here ties amount, itemsTotal, freight, adjustmentsTotal and the other totals to each
         * other.
         */
        private int amount;
        private String purchaserNickname;
        private String purchaserId;
        private String driverStaffName;
        private long receiveTime;
        private int itemsTotal;
        private String customerAddress;
        private String orderNumber;
        private long customerCreateDate;
        private int warehouseId;
        private String receiveName;
        private int receiveAmount;
        private long paidTime;
        private long distributeProductTime;
        private int debtAmount;
        private long distributeMemberTime;
        /**
         * status, like payState, payStatus, paidType, cancelType, deliveryMethod, payChannel and
         * afterSaleStatus, is a raw int with no enum or range check, so any int a setter receives
         * is kept unchanged.
         */
        private int status;
        private String receivePhone;
        private int refundAmount;
        private int cancelType;
        private String payId;
        private int freightAdjustAmount;
        private long reviewFinishedTime;
        private int deliveryMethod;
        private long sendTime;
        private String supplierAreaName;
        private long cancelTime;
        private int payChannel;
        private int usedBalance;
        private int payState;
        /**
         * A single nested object rather than a list. It is null until setOrderSource runs, so
         * callers reaching getOrderSource().getStaffName() must check it first.
         */
        private OrderSourceBean orderSource;
        private String driverStaffUsername;
        private int payStatus;
        private String warehouseName;
        private int supplierAreaId;
        private int freight;
        private int paymentAmount;
        private String remark;
        private int afterSaleStatus;
        private int balanceAmount;
        private String detailAddress;
        private int paidType;
        private long stockOutTime;
        private String stockOutInfoStaffName;
        /**
         * Holds staff entries only as plain strings. The list may be null or empty, and the two
         * cases differ. When the root is serialized, the List instance stored here is written too,
         * so it must itself be serializable or writeObject throws NotSerializableException.
         */
        private List<String> distributeStaffList;
        /**
         * Entries keep whatever order the list was given in. Duplicate LogisticsInfoListBean
         * entries are not filtered.
         */
        private List<LogisticsInfoListBean> logisticsInfoList;
        /**
         * Line items are independent of the order-level itemsTotal and amount. No code here
         * recomputes those from this list, so they can disagree after any setter call.
         */
        private List<OrderItemInfoListBean> orderItemInfoList;

        /**
         * Each accessor below reads or overwrites one field directly. A setter replaces the
         * previous value unconditionally, so the last write wins, and getters for reference types
         * return the stored object itself rather than a copy.
         */
        public long getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        public long getPaidTime() {
            return paidTime;
        }

        public void setPaidTime(long paidTime) {
            this.paidTime = paidTime;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPurchaserNickname() {
            return purchaserNickname;
        }

        public void setPurchaserNickname(String purchaserNickname) {
            this.purchaserNickname = purchaserNickname;
        }

        public String getPurchaserId() {
            return purchaserId;
        }

        public void setPurchaserId(String purchaserId) {
            this.purchaserId = purchaserId;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        public void setCustomerRemark(String customerRemark) {
            this.customerRemark = customerRemark;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public long getCustomerCreateDate() {
            return customerCreateDate;
        }

        public void setCustomerCreateDate(long customerCreateDate) {
            this.customerCreateDate = customerCreateDate;
        }

        public String getPurchaserPhone() {
            return purchaserPhone;
        }

        public void setPurchaserPhone(String purchaserPhone) {
            this.purchaserPhone = purchaserPhone;
        }

        public String getFormatAddress() {
            return formatAddress;
        }

        public void setFormatAddress(String formatAddress) {
            this.formatAddress = formatAddress;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getPaidType() {
            return paidType;
        }

        public void setPaidType(int paidType) {
            this.paidType = paidType;
        }

        public int getItemsTotal() {
            return itemsTotal;
        }

        public void setItemsTotal(int itemsTotal) {
            this.itemsTotal = itemsTotal;
        }

        public int getAdjustmentsTotal() {
            return adjustmentsTotal;
        }

        public void setAdjustmentsTotal(int adjustmentsTotal) {
            this.adjustmentsTotal = adjustmentsTotal;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(int balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        public int getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(int paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public int getDebtAmount() {
            return debtAmount;
        }

        public void setDebtAmount(int debtAmount) {
            this.debtAmount = debtAmount;
        }

        public int getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(int refundAmount) {
            this.refundAmount = refundAmount;
        }

        public int getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(int receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public int getUsedBalance() {
            return usedBalance;
        }

        public void setUsedBalance(int usedBalance) {
            this.usedBalance = usedBalance;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public int getFreightAdjustAmount() {
            return freightAdjustAmount;
        }

        public void setFreightAdjustAmount(int freightAdjustAmount) {
            this.freightAdjustAmount = freightAdjustAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public int getDeliveryMethod() {
            return deliveryMethod;
        }

        public void setDeliveryMethod(int deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public long getConfirmedTime() {
            return confirmedTime;
        }

        public void setConfirmedTime(long confirmedTime) {
            this.confirmedTime = confirmedTime;
        }

        public long getStockOutTime() {
            return stockOutTime;
        }

        public void setStockOutTime(long stockOutTime) {
            this.stockOutTime = stockOutTime;
        }

        public int getCancelType() {
            return cancelType;
        }

        public void setCancelType(int cancelType) {
            this.cancelType = cancelType;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public long getDistributeWarehouseTime() {
            return distributeWarehouseTime;
        }

        public void setDistributeWarehouseTime(long distributeWarehouseTime) {
            this.distributeWarehouseTime = distributeWarehouseTime;
        }

        public long getDistributeMemberTime() {
            return distributeMemberTime;
        }

        public void setDistributeMemberTime(long distributeMemberTime) {
            this.distributeMemberTime = distributeMemberTime;
        }

        public long getDistributeProductTime() {
            return distributeProductTime;
        }

        public void setDistributeProductTime(long distributeProductTime) {
            this.distributeProductTime = distributeProductTime;
        }

        public long getReviewFinishedTime() {
            return reviewFinishedTime;
        }

        public void setReviewFinishedTime(long reviewFinishedTime) {
            this.reviewFinishedTime = reviewFinishedTime;
        }

        public String getDriverStaffName() {
            return driverStaffName;
        }

        public void setDriverStaffName(String driverStaffName) {
            this.driverStaffName = driverStaffName;
        }

        public String getDriverStaffUsername() {
            return driverStaffUsername;
        }

        public void setDriverStaffUsername(String driverStaffUsername) {
            this.driverStaffUsername = driverStaffUsername;
        }

        public String getStockOutInfoStaffName() {
            return stockOutInfoStaffName;
        }

        public void setStockOutInfoStaffName(String stockOutInfoStaffName) {
            this.stockOutInfoStaffName = stockOutInfoStaffName;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public int getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public int getSupplierAreaId() {
            return supplierAreaId;
        }

        public void setSupplierAreaId(int supplierAreaId) {
            this.supplierAreaId = supplierAreaId;
        }

        public String getSupplierAreaName() {
            return supplierAreaName;
        }

        public void setSupplierAreaName(String supplierAreaName) {
            this.supplierAreaName = supplierAreaName;
        }

        public int getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(int warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getAfterSaleStatus() {
            return afterSaleStatus;
        }

        public void setAfterSaleStatus(int afterSaleStatus) {
            this.afterSaleStatus = afterSaleStatus;
        }

        public OrderSourceBean getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(OrderSourceBean orderSource) {
            this.orderSource = orderSource;
        }

        /**
         * Returns the live list reference. Adding to or clearing it changes this DataBean's state
         * for every other holder of the same object.
         */
        public List<String> getDistributeStaffList() {
            return distributeStaffList;
        }

        public void setDistributeStaffList(List<String> distributeStaffList) {
            this.distributeStaffList = distributeStaffList;
        }

        public List<LogisticsInfoListBean> getLogisticsInfoList() {
            return logisticsInfoList;
        }

        /**
         * Stores the caller's list as-is, so later changes the caller makes to that list appear
         * here too, and passing null clears the field.
         */
        public void setLogisticsInfoList(List<LogisticsInfoListBean> logisticsInfoList) {
            this.logisticsInfoList = logisticsInfoList;
        }

        public List<OrderItemInfoListBean> getOrderItemInfoList() {
            return orderItemInfoList;
        }

        /**
         * The list is stored as-is with no check on its contents. A null element inside it is
         * kept, and code iterating the items must skip it.
         */
        public void setOrderItemInfoList(List<OrderItemInfoListBean> orderItemInfoList) {
            this.orderItemInfoList = orderItemInfoList;
        }

        /**
         * It carries its own orderNumber and id, which are separate from DataBean's orderNumber
         * and from any line-item id. Setting one never updates the other.
         */
        public static class OrderSourceBean implements Serializable{

            /**
             * staffId is a String while id is an int, so comparisons between this bean's id and
             * staffId need an explicit conversion.
             */
            private String staffId;
            private long createTime;
            /**
             * purchaserAdd is an int with no range check. Any int is stored, and 0 is what an
             * unset instance reads.
             */
            private int purchaserAdd;
            private String orderNumber;
            private int id;
            private String staffName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getStaffId() {
                return staffId;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public int getPurchaserAdd() {
                return purchaserAdd;
            }

            public void setPurchaserAdd(int purchaserAdd) {
                this.purchaserAdd = purchaserAdd;
            }

            public long getCreateTime() {
                return createTime;
            }

            /**
             * createTime is stored exactly as given, with no link to DataBean's own time fields.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Both fields are Strings and start null. This class only pairs a logisticsId with a
         * logisticsCategory and does no lookup or validation.
         */
        public static class LogisticsInfoListBean implements Serializable{

            private String logisticsCategory;
            private String logisticsId;

            public String getLogisticsId() {
                return logisticsId;
            }

            public void setLogisticsId(String logisticsId) {
                this.logisticsId = logisticsId;
            }

            public String getLogisticsCategory() {
                return logisticsCategory;
            }

            public void setLogisticsCategory(String logisticsCategory) {
                this.logisticsCategory = logisticsCategory;
            }
        }

        /**
         * One line of an order. It holds quantities, prices and naming for a product, plus
         * optional after-sale markers. The fields are not derived from each other, so for example
         * dealAmount is not computed from dealPrice and quantity here.
         */
        public static class OrderItemInfoListBean implements Serializable{

            private int productSaleId;
            private String productName;
            private String productStockName;
            /**
             * actualSortingQuantity is a double while needSortingQuantity is an int. Comparing
             * them promotes the int to double, so need 3 against actual 2.5 compares 3.0 with 2.5.
             */
            private double actualSortingQuantity;
            private String sortingUnit;
            private String unit;
            private int quantity;
            private String combName;
            private int standard;
            /**
             * dealPrice, sellPrice, discountPrice and dealAmount are independent ints. No ordering
             * such as discountPrice ≤ sellPrice is enforced, and negative values are accepted.
             */
            private int dealPrice;
            private String barcode;
            private int sellPrice;
            private int discountPrice;
            private int orderItemId;
            /**
             * id, orderItemId, productSaleId and combId are four separate int fields. Each
             * defaults to 0 when absent, so 0 cannot be told apart from a real identifier of 0.
             */
            private int id;
            private int needQuantity;
            /**
             * actualQuantity is a double, unlike the int quantity and needQuantity. Fractional
             * results such as 0.1 + 0.2 are not exact in binary, so equality checks against a
             * needed count can fail by a tiny margin.
             */
            private double actualQuantity;
            private int needSortingQuantity;
            private int dealAmount;
            private String name;
            private String homePageImg;
            private String productCode;
            private int combId;
            private String saleCombName;
            private int combQuantity;
            private String afterSaleNumber;
            /**
             * afterSaleFinished is kept as a String, not a boolean. It is null when unset, so any
             * test on it is a string comparison that must handle null first.
             */
            private String afterSaleFinished;

            public String getAfterSaleFinished() {
                return afterSaleFinished;
            }

            public void setAfterSaleFinished(String afterSaleFinished) {
                this.afterSaleFinished = afterSaleFinished;
            }

            public String getAfterSaleNumber() {
                return afterSaleNumber;
            }

            public void setAfterSaleNumber(String afterSaleNumber) {
                this.afterSaleNumber = afterSaleNumber;
            }

            /**
             * Returns this line's own id, which is distinct from orderItemId below. The two are
             * never kept in sync by this class.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProductSaleId() {
                return productSaleId;
            }

            public void setProductSaleId(int productSaleId) {
                this.productSaleId = productSaleId;
            }

            public int getCombId() {
                return combId;
            }

            public void setCombId(int combId) {
                this.combId = combId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductStockName() {
                return productStockName;
            }

            public void setProductStockName(String productStockName) {
                this.productStockName = productStockName;
            }

            public String getHomePageImg() {
                return homePageImg;
            }

            public void setHomePageImg(String homePageImg) {
                this.homePageImg = homePageImg;
            }

            public String getSaleCombName() {
                return saleCombName;
            }

            public void setSaleCombName(String saleCombName) {
                this.saleCombName = saleCombName;
            }

            /**
             * quantity, combQuantity and standard are separate ints. Nothing multiplies or checks
             * them against each other here.
             */
            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getStandard() {
                return standard;
            }

            public void setStandard(int standard) {
                this.standard = standard;
            }

            public int getCombQuantity() {
                return combQuantity;
            }

            public void setCombQuantity(int combQuantity) {
                this.combQuantity = combQuantity;
            }

            public String getProductCode() {
                return productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public int getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(int sellPrice) {
                this.sellPrice = sellPrice;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getSortingUnit() {
                return sortingUnit;
            }

            public void setSortingUnit(String sortingUnit) {
                this.sortingUnit = sortingUnit;
            }

            public int getNeedSortingQuantity() {
                return needSortingQuantity;
            }

            public void setNeedSortingQuantity(int needSortingQuantity) {
                this.needSortingQuantity = needSortingQuantity;
            }

            /**
             * Returns the double exactly as stored. No rounding to the sortingUnit is applied.
             */
            public double getActualSortingQuantity() {
                return actualSortingQuantity;
            }

            public void setActualSortingQuantity(double actualSortingQuantity) {
                this.actualSortingQuantity = actualSortingQuantity;
            }

            public int getDealPrice() {
                return dealPrice;
            }

            public void setDealPrice(int dealPrice) {
                this.dealPrice = dealPrice;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getCombName() {
                return combName;
            }

            public void setCombName(String combName) {
                this.combName = combName;
            }

            public int getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(int orderItemId) {
                this.orderItemId = orderItemId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getActualQuantity() {
                return actualQuantity;
            }

            /**
             * Any double is accepted, including negative values, NaN or infinity. Code doing
             * arithmetic with the stored value inherits it unchanged.
             */
            public void setActualQuantity(double actualQuantity) {
                this.actualQuantity = actualQuantity;
            }

            public int getNeedQuantity() {
                return needQuantity;
            }

            public void setNeedQuantity(int needQuantity) {
                this.needQuantity = needQuantity;
            }

            public int getDealAmount() {
                return dealAmount;
            }

            /**
             * Stores the amount unchanged. The enclosing DataBean's totals are not updated, so an
             * edited line item leaves amount and itemsTotal as they were.
             */
            public void setDealAmount(int dealAmount) {
                this.dealAmount = dealAmount;
            }
        }
    }
}
