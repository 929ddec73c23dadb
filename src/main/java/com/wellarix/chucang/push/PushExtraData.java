/*
 * Serializable holder for one string, linkData, which this class stores but never parses.
 */
package com.wellarix.chucang.push;

import java.io.Serializable;

public class PushExtraData implements Serializable {
    private String linkData; //{"noticeName":"GET_COUPON_NOTICE"}

    public String getLinkData() {
        return linkData;
    }

    public void setLinkData(String linkData) {
        this.linkData = linkData;
    }
}
