// Stands in for Qiniu's com.qiniu.android.http.ResponseInfo: the outcome of an upload.
package com.qiniu.android.http;

public class ResponseInfo {

    /** HTTP status of the upload reply, or -1 when no reply came. */
    public final int statusCode;
    /** Why the upload failed; null when it succeeded. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
