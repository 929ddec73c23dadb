/*
 * Models a list of purchaser address entries. Each entry carries ids, the receiver and phone, a
 * formatted and a detailed address, an area name, a remark, image strings and an optional lng/lat
 * pair. The outer wrapper is not Serializable; only the entry and its location are, so a single
 * entry is what can go into an extra.
 */
package com.wellarix.chucang.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerAddressEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Passed to the photo and location screens as the "CustomerAddressBean" extra, so it is Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * purchaserId is a String while purchaserAddressId is an int, so the two ids are compared
         * differently: equals for the first, == for the second.
         */
        private String purchaserId;
        private int purchaserAddressId;
        private String receiveName;
        private String phone;
        private String formatAddress;
        private String detailAddress;
        private String areaName;
        private String remark;
        private List<String> imgArr;
        /**
         * locationDTO is null when the input omits it. LocationDTOBean must stay Serializable, or
         * writing this entry into an extra fails.
         */
        private LocationDTOBean locationDTO;

        public String getPurchaserId() {
            return purchaserId;
        }

        public int getPurchaserAddressId() {
            return purchaserAddressId;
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

        public String getAreaName() {
            return areaName;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getImgArr() {
            return imgArr;
        }

        public LocationDTOBean getLocationDTO() {
            return locationDTO;
        }

        public static class LocationDTOBean implements Serializable {

            private double lng;
            private double lat;

            public double getLng() {
                return lng;
            }

            public double getLat() {
                return lat;
            }
        }
    }
}
