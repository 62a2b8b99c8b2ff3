/*
 * Turns a raw HTTP status and body into a typed result. MyHttpClient posts onResponse to the main
 * thread, where Gson parses the body into clazz and the result is routed to onSuccess or
 * onFailure. By default onFailure only logs the url and message.
 */
package com.jallanix.yesmartmarking.data.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 网络请求回调：把返回的 JSON 解析成 clazz，在主线程回调
 */
public abstract class MyHttpCallback<T> {

    private static final String TAG = "MyHttpCallback";

    private final Class<T> clazz;
    private final String url;

    public MyHttpCallback(Class<T> clazz, String url) {
        this.clazz = clazz;
        this.url = url;
    }

    public abstract void onSuccess(T data);

    public void onFailure(String msg) {
        Log.e(TAG, url + " : " + msg);
    }

    /**
     * MyHttpClient 在主线程调用：200 且能解析时 onSuccess，否则 onFailure
     */
    void onResponse(int code, String body) {
        if (code != 200) {
            onFailure("HTTP " + code);
            return;
        }
        T data;
        try {
            data = new Gson().fromJson(body, clazz);
        } catch (JsonParseException e) {
            onFailure("数据解析失败：" + e.getMessage());
            return;
        }
        // Gson yields null for an empty body, so a 200 reply with no content ends up here and not
        // in onSuccess.
        if (data == null) {
            onFailure("没有返回数据");
            return;
        }
        onSuccess(data);
    }
}
