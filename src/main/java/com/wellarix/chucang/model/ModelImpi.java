/*
 * Adapts the model interface onto the NetUtils singleton. Each of the ten methods passes its url,
 * its params or multipart parts, and the result class straight to one NetUtils request method. It
 * hands NetUtils a new NetCallback that relays onSuccess and onError to the caller's callback
 * unchanged. The plain and Body variants differ only in which NetUtils method they call, so any
 * difference in how params are sent lives there. The class holds no state, so one instance can
 * serve every presenter call.
 */
package com.wellarix.chucang.model;

import com.wellarix.chucang.constant.Contract;
import com.wellarix.chucang.utils.NetUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The relays add nothing: a null result or any error string reaches the caller exactly as NetUtils
 * produced it. The caller's callback must be non-null, or the relay throws a NullPointerException
 * when the response arrives.
 */
public class ModelImpi implements Contract.IModel {
    @Override
    public void getAll(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        // getInstance is called on every request, so every method shares whatever client and
        // configuration that singleton holds.
        NetUtils.getInstance().getAllInfo(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // The result is forwarded as a plain Object, and the receiver casts it to the type
                // it asked for through returnClass.
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    @Override
    public void getAllBody(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        // Same relay as getAll, but routed to getAllInfoBody, so callers reach the Body path of
        // NetUtils by choosing this variant.
        NetUtils.getInstance().getAllInfoBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    @Override
    public void postAll(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().postAllInfo(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * POST, PUT and DELETE follow the same pattern: each plain method calls the matching xxxInfo
     * method, and each Body method calls the matching xxxInfoBody method.
     */
    @Override
    public void postAllBody(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().postAllInfoBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    @Override
    public void putAll(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().putAllInfo(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    @Override
    public void putAllBody(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().putAllInfoBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }

    @Override
    public void deleteAll(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().deleteAllInfo(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });

    }

    @Override
    public void deleteAllBody(String url, Map<String, Object> params, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().deleteAllInfoBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });

    }

    /**
     * Uploads one prepared multipart part with no extra form params. The part is passed through as
     * is, so it must already carry its field name and content.
     */
    @Override
    public void postImage(String url, MultipartBody.Part file, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().postImageAll(url, file, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });

    }

    /**
     * Sends params together with a list of parts in one call to postImageMoreAll. This method does
     * not inspect the list, so an empty list still makes the request.
     */
    @Override
    public void postImageMore(String url, Map<String, Object> params, List<MultipartBody.Part> files, Class returnClass, NetUtils.NetCallback callback) {
        NetUtils.getInstance().postImageMoreAll(url, params, files, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });

    }

}
