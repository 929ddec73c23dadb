// Stands in for the AMap 3D map SDK class com.amap.api.maps.CameraUpdate: a change to the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    /** Each value is null when the update leaves it unchanged. */
    final LatLng target;
    final Float zoom;
    final Float tilt;

    CameraUpdate(LatLng target, Float zoom, Float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
    }

    CameraPosition apply(CameraPosition from) {
        return new CameraPosition(target != null ? target : from.target,
                zoom != null ? zoom : from.zoom,
                tilt != null ? tilt : from.tilt,
                from.bearing);
    }
}
