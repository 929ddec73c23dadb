/*
 * Builds one Retrofit client on first use and sends all ten public request methods through send
 * and parse. send turns the Observable from MyApi into the raw body text. parse maps that text
 * with a shared Gson into the caller's class, runs the work on the io scheduler, and calls the
 * NetCallback on the main thread with the object or the error message.
 */
package com.wellarix.chucang.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.wellarix.chucang.R;
import com.wellarix.chucang.api.MyApi;
import com.wellarix.chucang.app.MyApplication;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends every request through MyApi to the backend named by the string resource base_url, with
 * the stored login token in the "token" header. Replies are parsed with Gson into the given class
 * and handed to the callback on the main thread.
 */
public class NetUtils {

    public interface NetCallback {
        void onSuccess(Object o);

        void onError(String msg);
    }

    /**
     * Built by the first getInstance call and reused by every later call for the life of the
     * process.
     */
    private static NetUtils instance;
    private final MyApi api;
    private final Gson gson = new Gson();

    private NetUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read on each request rather than once, so a token saved or cleared after
                        // the client is built applies to the next call; with no stored token the
                        // header is sent empty.
                        String token = MyApplication.context.getSharedPreferences("mySP", Context.MODE_PRIVATE)
                                .getString("token", "");
                        Request request = chain.request().newBuilder()
                                .header("token", token == null ? "" : token)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Needs MyApplication.context to be set already; Retrofit throws if base_url is not a
        // valid URL ending in '/', so a bad value fails at the first getInstance call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(MyApi.class);
    }

    /**
     * synchronized so two threads making the first call at once cannot build two clients.
     */
    public static synchronized NetUtils getInstance() {
        if (instance == null) {
            instance = new NetUtils();
        }
        return instance;
    }

    public void getAllInfo(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.getAll(url, params), cls, cb);
    }

    public void getAllInfoBody(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.getAllBody(url, params), cls, cb);
    }

    public void postAllInfo(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.postAll(url, params), cls, cb);
    }

    public void postAllInfoBody(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.postAllBody(url, params), cls, cb);
    }

    public void putAllInfo(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.putAll(url, params), cls, cb);
    }

    public void putAllInfoBody(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.putAllBody(url, params), cls, cb);
    }

    public void deleteAllInfo(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.deleteAll(url, params), cls, cb);
    }

    public void deleteAllInfoBody(String url, Map<String, Object> params, Class cls, NetCallback cb) {
        send(api.deleteAllBody(url, params), cls, cb);
    }

    public void postImageAll(String url, MultipartBody.Part file, Class cls, NetCallback cb) {
        send(api.postImage(url, file), cls, cb);
    }

    /**
     * Sends params and several file parts in one request; postImageAll sends a single part with no
     * params.
     */
    public void postImageMoreAll(String url, Map<String, Object> params, List<MultipartBody.Part> files, Class cls, NetCallback cb) {
        send(api.postImageMore(url, params, files), cls, cb);
    }

    /**
     * body.string() reads the whole reply into memory and closes the body; because parse
     * subscribes on the io scheduler, the network call and this read both run there rather than on
     * the main thread.
     */
    private void send(Observable<ResponseBody> call, Class cls, NetCallback cb) {
        parse(call.map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody body) throws Exception {
                return body.string();
            }
        }), cls, cb);
    }

    /**
     * onSubscribe keeps no Disposable, so nothing here can cancel a request once it is sent; cb is
     * called whenever the request finishes.
     */
    private void parse(Observable<String> texts, final Class cls, final NetCallback cb) {
        texts.map(new Function<String, Object>() {
                    @Override
                    public Object apply(String text) {
                        // An empty body makes Gson return null, which RxJava 2 rejects from map,
                        // so cb gets onError instead of onSuccess; malformed JSON also ends in
                        // onError.
                        return gson.fromJson(text, cls);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // o is an instance of cls, so the caller casts it back.
                        cb.onSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures, HTTP error statuses raised by the call adapter, read
                        // errors and parse errors all arrive here; only the message is passed on,
                        // and it can be null.
                        cb.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
