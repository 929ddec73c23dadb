// Stands in for Qiniu's com.qiniu.android.storage.UploadManager. Instead of Qiniu's cloud, the file
// goes as a multipart POST (fields token, key, file) to "upload" on the backend stand-in, whose base
// URL is the app's string resource "base_url". complete() is called on the main thread.
package com.qiniu.android.storage;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The configuration and upload options are ignored here, unlike Qiniu, which applies them. A
 * non-200 reply gives the body's "error" field, or else the code and raw text, as the error, with
 * null JSON. A missing base_url resource or running application makes put() throw instead of
 * reporting through complete().
 */
public class UploadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
    }

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(baseUrl() + "upload").post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(handler, key, new ResponseInfo(-1, String.valueOf(e.getMessage())), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    // not JSON: the error text is the reply itself
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : response.code() + " " + text;
                }
                complete(handler, key, new ResponseInfo(response.code(), error), response.code() == 200 ? json : null);
            }
        });
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                          final JSONObject json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, json);
            }
        });
    }

    /** The backend base URL: the string resource "base_url" of the running app. */
    private static String baseUrl() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            int id = app.getResources().getIdentifier("base_url", "string", app.getPackageName());
            return app.getString(id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
