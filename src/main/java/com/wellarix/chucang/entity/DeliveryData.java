/*
 * Groups three delivery-option settings into one serializable holder that only stores and returns
 * values. The outer object points to one LocationPayLaterBean, one LocationPayFirstBean and one
 * LogisticsBean, and each of these is null until its setter runs, so readers must null-check
 * before reaching the int fields. Nothing here computes, validates or links the three settings,
 * and an unset int simply reads 0.
 */
package com.wellarix.chucang.entity;

import java.io.Serializable;

public class DeliveryData implements Serializable {

    private LocationPayLaterBean locationPayLater;
    private LocationPayFirstBean locationPayFirst;
    private LogisticsBean logistics;

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    public LocationPayLaterBean getLocationPayLater() {
        return locationPayLater;
    }

    public void setLocationPayLater(LocationPayLaterBean locationPayLater) {
        this.locationPayLater = locationPayLater;
    }

    public LocationPayFirstBean getLocationPayFirst() {
        return locationPayFirst;
    }

    public void setLocationPayFirst(LocationPayFirstBean locationPayFirst) {
        this.locationPayFirst = locationPayFirst;
    }

    public static class LocationPayLaterBean implements Serializable {

        private int calculateFreight;
        private int disabled;

        public int getCalculateFreight() {
            return calculateFreight;
        }

        public void setCalculateFreight(int calculateFreight) {
            this.calculateFreight = calculateFreight;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }
    }

    /**
     * LocationPayFirstBean and LocationPayLaterBean have the same two int fields but share no
     * supertype, so code written for one cannot take the other without copying values across.
     * setDisabled accepts any int, with no check that it is 0 or 1.
     */
    public static class LocationPayFirstBean implements Serializable{

        private int calculateFreight;
        private int disabled;

        public int getCalculateFreight() {
            return calculateFreight;
        }

        public void setCalculateFreight(int calculateFreight) {
            this.calculateFreight = calculateFreight;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }
    }

    /**
     * Unlike the two location beans, this one has no disabled field, so code that treats all three
     * alike can only read calculateFreight from it.
     */
    public static class LogisticsBean implements Serializable{

        private int calculateFreight;

        public int getCalculateFreight() {
            return calculateFreight;
        }

        public void setCalculateFreight(int calculateFreight) {
            this.calculateFreight = calculateFreight;
        }
    }
}
