/*
 * Declares the HTTP calls that Retrofit turns into requests, each returning an RxJava Observable
 * of the raw response body. Every method takes its target through @Url, so callers pass the path
 * on each call. The *All methods send the map as query parameters. The write and delete *AllBody
 * methods send it as the request body. The two multipart methods upload file parts.
 */
package com.wellarix.chucang.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MyApi {

    @GET
    Observable<ResponseBody> getAll(@Url String path, @QueryMap Map<String, Object> params);

    @POST
    Observable<ResponseBody> postAll(@Url String path, @QueryMap Map<String, Object> params);

    @PUT
    Observable<ResponseBody> putAll(@Url String path, @QueryMap Map<String, Object> params);

    @DELETE
    Observable<ResponseBody> deleteAll(@Url String path, @QueryMap Map<String, Object> params);

    @GET
    Observable<ResponseBody> getAllBody(@Url String path, @QueryMap Map<String, Object> params);

    @POST
    Observable<ResponseBody> postAllBody(@Url String path, @Body Map<String, Object> params);

    @PUT
    Observable<ResponseBody> putAllBody(@Url String path, @Body Map<String, Object> params);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> deleteAllBody(@Url String path, @Body Map<String, Object> params);

    @Multipart
    @POST
    Observable<ResponseBody> postImage(@Url String path, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<ResponseBody> postImageMore(@Url String path, @QueryMap Map<String, Object> params , @Part List<MultipartBody.Part> file);
}
