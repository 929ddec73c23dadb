// Stands in for the AMap 3D map SDK class com.amap.api.maps.model.Marker (only used as a field type).
package com.amap.api.maps.model;

public class Marker {
}
