/*
 * Gson-mapped, Serializable model of a push link that holds the notice name and an after-sale
 * order number.
 */
package com.wellarix.chucang.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushLinkData implements Serializable {
    @SerializedName("noticeName")
    private String noticeName;
    /**
     * The JSON key is afterSaleNumber while the Java field is orderAfterSaleNumber, and Gson maps
     * the two through this annotation, so keep the annotation when renaming the field.
     */
    @SerializedName("afterSaleNumber")
    private String orderAfterSaleNumber;

    public String getOrderAfterSaleNumber() {
        return orderAfterSaleNumber;
    }

    public void setOrderAfterSaleNumber(String orderAfterSaleNumber) {
        this.orderAfterSaleNumber = orderAfterSaleNumber;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }
}
