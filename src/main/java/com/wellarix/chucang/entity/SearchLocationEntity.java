/*
 * Holds one chosen place and has only plain getters and setters. MapLocationActivity fills every
 * field from a place-search result and posts the object in a "choose_address" event. title joins
 * the place's title and snippet with a space, and businessArea takes the result's ad name.
 */
package com.wellarix.chucang.entity;

public class SearchLocationEntity {

    private String title;
    private String adCode;
    private String cityCode;
    /**
     * lat and lng are separate doubles, copied from the result's latitude and longitude.
     */
    private double lat;
    private double lng;
    private String provinceName;
    private String cityName;
    private String businessArea;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }
}
