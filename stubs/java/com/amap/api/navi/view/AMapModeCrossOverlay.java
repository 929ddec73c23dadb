// Stands in for the AMap navi SDK class com.amap.api.navi.view.AMapModeCrossOverlay: decodes the
// crossing picture and hands it to the callback on the main looper.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;

public class AMapModeCrossOverlay {

    public interface OnCreateBitmapFinish {
        void onGenerateComplete(Bitmap bitmap, int code);
    }

    public AMapModeCrossOverlay(Context context, AMap map) {
    }

    public void createModelCrossBitMap(byte[] data, final OnCreateBitmapFinish callback) {
        final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onGenerateComplete(bitmap, bitmap != null ? 0 : -1);
            }
        });
    }
}
