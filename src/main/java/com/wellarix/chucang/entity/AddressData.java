/*
 * Holds one saved address as read-only fields filled from a response: an id, the receiver, a
 * phone, a formatted and a detailed address, and a default flag.
 */
package com.wellarix.chucang.entity;

import java.io.Serializable;

/**
 * Passed back from AgentCustomerAddressActivity as the "AddressData" extra, so it is Serializable.
 */
public class AddressData implements Serializable {

    private int id;
    private String receiveName;
    private String phone;
    private String formatAddress;
    private String detailAddress;
    /**
     * isDefault is an int and not a boolean, so callers compare its number themselves.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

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

    public int getIsDefault() {
        return isDefault;
    }
}
