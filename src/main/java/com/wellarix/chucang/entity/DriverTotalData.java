/*
 * Wraps a code and a data object with two int totals, orderAddressCount and receiveAmountTotal,
 * each 0 when the input leaves it out.
 */
package com.wellarix.chucang.entity;

public class DriverTotalData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int orderAddressCount;
        private int receiveAmountTotal;

        public int getOrderAddressCount() {
            return orderAddressCount;
        }

        public int getReceiveAmountTotal() {
            return receiveAmountTotal;
        }
    }
}
