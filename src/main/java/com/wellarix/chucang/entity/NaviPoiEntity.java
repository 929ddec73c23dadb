/*
 * Holds the state of one route stop: order type and number, receiver contact, address and location
 * string, three boolean flags and four measured values. Every field has a setter, so the same
 * object can be updated in place as the route goes on. Passing it through an extra sends a
 * serialized copy, so changes the receiving screen makes do not reach the sender's object.
 */
package com.wellarix.chucang.entity;

import java.io.Serializable;

/**
 * One stop of a delivery route, built on the client and passed as the "NaviPoiList" extra.
 * location is a JSON string {"lng":..,"lat":..}; distance/distanceTime are set on arrival,
 * wayDistance/wayTime (metres, seconds) while navigating.
 */
public class NaviPoiEntity implements Serializable {

    private int orderType;
    private String orderNumber;
    private String receiveName;
    private String receivePhone;
    private String address;
    /**
     * location must be parsed from its JSON text before it can be used as coordinates; a malformed
     * string is not caught here.
     */
    private String location;
    private boolean wayPoi;
    private boolean delivery;
    /**
     * wayPoi, delivery and arrive are independent booleans, all false by default, and nothing here
     * stops two of them being true at once.
     */
    private boolean arrive;
    private float distance;
    private long distanceTime;
    /**
     * wayDistance and wayTime are ints, so a 12.4 km leg is stored as 12400 metres and a 15-minute
     * leg as 900 seconds.
     */
    private int wayDistance;
    private int wayTime;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isWayPoi() {
        return wayPoi;
    }

    public void setWayPoi(boolean wayPoi) {
        this.wayPoi = wayPoi;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public boolean isArrive() {
        return arrive;
    }

    public void setArrive(boolean arrive) {
        this.arrive = arrive;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public int getWayDistance() {
        return wayDistance;
    }

    public void setWayDistance(int wayDistance) {
        this.wayDistance = wayDistance;
    }

    public int getWayTime() {
        return wayTime;
    }

    public void setWayTime(int wayTime) {
        this.wayTime = wayTime;
    }
}
