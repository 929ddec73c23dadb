// Stands in for the AMap navi SDK class com.amap.api.navi.model.AMapTrafficStatus. The stand-in AMapNavi never
// produces one (no lane, camera, crossing, traffic or cruise data here); it is only passed through.
package com.amap.api.navi.model;

public class AMapTrafficStatus {
}
