/*
 * Defines the three roles of the model-view-presenter setup. The model performs requests and
 * reports through a NetUtils callback, the presenter starts them, and the view receives the
 * outcome. The model and presenter methods run in parallel: each HTTP verb has a query-parameter
 * form and a body form, there are single and multiple file uploads, and each method also passes
 * along a Class argument.
 */
package com.wellarix.chucang.constant;

import com.wellarix.chucang.utils.NetUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface Contract {
    interface IModel {
        void getAll(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void postAll(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void putAll(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void deleteAll(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void getAllBody(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void postAllBody(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void putAllBody(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void deleteAllBody(String url, Map<String, Object> params, Class cls, NetUtils.NetCallback onNetCallback);

        void postImage(String url, MultipartBody.Part file, Class cls, NetUtils.NetCallback onNetCallback);

        void postImageMore(String url, Map<String, Object> map, List<MultipartBody.Part> files, Class cls, NetUtils.NetCallback onNetCallback);
    }

    //p让model  取得数据   处理了没给view返回 展示给用户
    interface IPresenter {
        /**
         * No callback argument and no return value: the outcome has to come back through another
         * path, such as the IView methods.
         */
        void startGetInfo(String url, Map<String, Object> params, Class cls);

        void startPostInfo(String url, Map<String, Object> params, Class cls);

        void startPutInfo(String url, Map<String, Object> params, Class cls);

        void startDeleteInfo(String url, Map<String, Object> params, Class cls);

        void startGetInfoBody(String url, Map<String, Object> params, Class cls);

        void startPostInfoBody(String url, Map<String, Object> params, Class cls);

        void startPutInfoBody(String url, Map<String, Object> params, Class cls);

        void startDeleteInfoBody(String url, Map<String, Object> params, Class cls);

        void startPostImage(String url, MultipartBody.Part file, Class cls);

        void startPostImageMore(String url, Map<String, Object> map, List<MultipartBody.Part> files, Class cls);
    }

    //view  展示数据
    interface IView {
        /**
         * The success payload is typed Object, so the view must check or cast it to the class it
         * expects.
         */
        void onSuccess(Object obj);

        void onError(String msg);
    }
}
