// Stands in for the AMap navi SDK class com.amap.api.navi.model.AMapModelCross. The stand-in
// AMapNavi never produces one (no 3D crossing models here).
package com.amap.api.navi.model;

public class AMapModelCross {

    private byte[] picBuf1;

    public byte[] getPicBuf1() {
        return picBuf1;
    }
}
