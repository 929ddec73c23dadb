/*
 * Holds one after-sale line item as read-only fields: product name and image, combName, counts and
 * refundAmount. RefundDetailEntity and RefundListData both use it as their item type.
 */
package com.wellarix.chucang.entity;

public class OrderAfterSaleItemsBean {

    private String productName;
    private String productImg;
    private String combName;
    /**
     * A double, unlike the int fields beside it, so a fractional count is kept.
     */
    private double afterSaleCount;
    private int standard;
    private int combQuantity;
    private int refundAmount;

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getCombName() {
        return combName;
    }

    public double getAfterSaleCount() {
        return afterSaleCount;
    }

    public int getStandard() {
        return standard;
    }

    public int getCombQuantity() {
        return combQuantity;
    }

    public int getRefundAmount() {
        return refundAmount;
    }
}
