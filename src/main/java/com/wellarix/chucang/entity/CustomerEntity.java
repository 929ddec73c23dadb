/*
 * Builds a request body through setters only. It holds a phone, a remark, a photo list and one
 * nested purchaser address; that address has a receiver, formatted and detailed text, an area id,
 * adcode, citycode and a location string.
 */
package com.wellarix.chucang.entity;

import java.util.List;

/**
 * Body of POST user/customer; it is turned into a map through Gson, so field names are the JSON keys.
 */
public class CustomerEntity {

    private String phone;
    private String remark;
    /**
     * A photos list left unset stays null, which Gson omits from the JSON by default rather than
     * writing an empty array.
     */
    private List<String> photos;
    private PurchaserAddressBean purchaserAddress;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setPurchaserAddress(PurchaserAddressBean purchaserAddress) {
        this.purchaserAddress = purchaserAddress;
    }

    /**
     * location is a JSON string such as {"lng":120.1,"lat":30.2}.
     */
    public static class PurchaserAddressBean {

        private String phone;
        private String receiveName;
        private String formatAddress;
        private String detailAddress;
        /**
         * supplierAreaId is a primitive int, so leaving it unset still sends 0 rather than
         * dropping the key.
         */
        private int supplierAreaId;
        private String adcode;
        private String citycode;
        /**
         * Because location is a String, Gson writes it as an escaped string value, for example
         * "{\"lng\":120.1,\"lat\":30.2}", not as a nested object.
         */
        private String location;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public void setFormatAddress(String formatAddress) {
            this.formatAddress = formatAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setSupplierAreaId(int supplierAreaId) {
            this.supplierAreaId = supplierAreaId;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
