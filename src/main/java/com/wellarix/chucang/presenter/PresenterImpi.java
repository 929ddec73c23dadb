/*
 * Starts each request through the model from getModelImpi and delivers the outcome to the view
 * from getView; BasePresenter supplies both. Each start method pairs with the model method of the
 * same verb and variant, and its callback forwards results and error strings to the view. getView
 * is looked up when the response arrives, not when the request starts, so results go to whichever
 * view is attached at that moment.
 */
package com.wellarix.chucang.presenter;

import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.utils.NetUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PresenterImpi extends BasePresenter {
    @Override
    public void startGetInfo(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().getAll(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // Only startGetInfo filters results: a null result is dropped silently, so for it
                // the view gets neither onSuccess nor onError.
                if (o != null) {
                    // Exceptions thrown by the view's onSuccess are caught and printed here, so
                    // they do not escape the network callback. The other start methods let such
                    // exceptions escape.
                    try {
                        getView().onSuccess(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                // Errors are forwarded unfiltered, in startGetInfo as everywhere else.
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startGetInfoBody(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().getAllBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // Unlike startGetInfo, null results reach the view's onSuccess, so views served by
                // this path must handle null.
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startPostInfo(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().postAll(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // Each remaining method repeats this unfiltered relay for its own verb and
                // variant, so a change to result handling must be made in each one separately.
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startPostInfoBody(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().postAllBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startPutInfo(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().putAll(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startPutInfoBody(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().putAllBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startDeleteInfo(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().deleteAll(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startDeleteInfoBody(String url, Map<String, Object> params, Class returnClass) {
        getModelImpi().deleteAllBody(url, params, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startPostImage(String url, MultipartBody.Part file, Class returnClass) {
        // Sends a single part only; startPostImageMore sends form params with a list of parts.
        getModelImpi().postImage(url, file, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // The single-part upload reports through the same view callbacks as the plain
                // requests, so the view cannot tell them apart by callback alone.
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

    @Override
    public void startPostImageMore(String url, Map<String, Object> params, List<MultipartBody.Part> files, Class returnClass) {
        // params and files go to the model in a single call with one callback, which relays to the
        // same view methods.
        getModelImpi().postImageMore(url, params, files, returnClass, new NetUtils.NetCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSuccess(o);
            }

            @Override
            public void onError(String errMsg) {
                getView().onError(errMsg);
            }
        });
    }

}
