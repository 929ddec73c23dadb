// Stands in for Qiniu's com.qiniu.android.storage.UploadOptions. The app passes none (null), so it
// carries nothing.
package com.qiniu.android.storage;

public class UploadOptions {
}
