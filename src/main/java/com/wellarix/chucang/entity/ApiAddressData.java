package com.wellarix.chucang.entity;

/**
 * data is null when the customer has no default address.
 */
public class ApiAddressData {

    private int code;
    private AddressData data;

    public int getCode() {
        return code;
    }

    public AddressData getData() {
        return data;
    }
}
