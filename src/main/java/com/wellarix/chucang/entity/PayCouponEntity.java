/*
 * Groups the coupons offered at payment into three lists by kind: totalReduce, percentage and
 * cash. The three element classes add nothing to CouponBean, so a coupon's kind is known only from
 * the list that holds it, and code that handles every kind can treat all of them as CouponBean.
 * The class has no code or msg fields, only the three lists, and any list the reply omits stays
 * null.
 */
package com.wellarix.chucang.entity;

import java.util.List;

public class PayCouponEntity {

    private List<TotalReduceBean> totalReduce;
    private List<PercentageBean> percentage;
    private List<CashBean> cash;

    public List<TotalReduceBean> getTotalReduce() {
        return totalReduce;
    }

    public List<PercentageBean> getPercentage() {
        return percentage;
    }

    public List<CashBean> getCash() {
        return cash;
    }

    /**
     * Fields shared by the three coupon kinds. reduceAmount is cents off, or for a percentage
     * coupon the percent paid (85 = 15% off). supplierId "-1" means any supplier.
     * isChoose and satisfy are set on the client only.
     */
    public static class CouponBean {

        private int couponGetRecordId;
        private String name;
        private int conditionAmount;
        private int reduceAmount;
        /**
         * validBegan and validEnded are longs that bound the coupon's valid period.
         */
        private long validBegan;
        private long validEnded;
        private String supplierId;
        private String supplierName;
        /**
         * An int rather than a boolean; it is 0 after parsing unless the reply sets it, and
         * setIsChoose changes it in place.
         */
        private int isChoose;
        /**
         * False after parsing; only setSatisfy changes it.
         */
        private boolean satisfy;

        public int getCouponGetRecordId() {
            return couponGetRecordId;
        }

        public String getName() {
            return name;
        }

        public int getConditionAmount() {
            return conditionAmount;
        }

        public int getReduceAmount() {
            return reduceAmount;
        }

        public long getValidBegan() {
            return validBegan;
        }

        public long getValidEnded() {
            return validEnded;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public boolean isSatisfy() {
            return satisfy;
        }

        public void setSatisfy(boolean satisfy) {
            this.satisfy = satisfy;
        }
    }

    /**
     * Empty subclass; like PercentageBean and CashBean, it exists only to type its list.
     */
    public static class TotalReduceBean extends CouponBean {
    }

    public static class PercentageBean extends CouponBean {
    }

    public static class CashBean extends CouponBean {
    }
}
