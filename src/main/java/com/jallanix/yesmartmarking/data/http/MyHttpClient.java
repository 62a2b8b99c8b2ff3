/*
 * Runs each form POST or GET on a new background thread and hands the status code and body to a
 * MyHttpCallback on the main thread. post encodes params into a form string and get passes null;
 * request treats a non-null form as the signal to POST. Every address goes through serverUrl
 * before connecting. Network errors skip onResponse and go straight to onFailure.
 */
package com.jallanix.yesmartmarking.data.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求：在后台线程请求，在主线程回调。
 * 系统属性 marking.server（如 http://127.0.0.1:8765）设置时，替换每个地址的协议和主机。
 */
public class MyHttpClient {

    public static void post(String url, LinkedHashMap<String, String> params, MyHttpCallback callback) {
        StringBuilder form = new StringBuilder();
        try {
            // Keys and values are URL-encoded as UTF-8 in the map's insertion order and joined
            // with '&'. A null value becomes empty, so {a=1, b=null} gives a=1&b=.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        request(url, form.toString(), callback);
    }

    public static void get(String url, MyHttpCallback callback) {
        request(url, null, callback);
    }

    static String serverUrl(String url) {
        String server = System.getProperty("marking.server");
        if (TextUtils.isEmpty(server)) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    private static void request(final String url, final String form, final MyHttpCallback callback) {
        // The handler is bound to the main looper, so the callbacks run on the UI thread whatever
        // thread called post or get.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // Any non-null form makes this a POST, even the empty one an empty map
                    // produces; get's null leaves the connection on its default GET.
                    if (form != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(form.getBytes("UTF-8"));
                        out.close();
                    }
                    final int code = conn.getResponseCode();
                    // Statuses of 400 and above are read from the error stream, so their body
                    // still reaches onResponse, which reports any code other than 200 as a
                    // failure.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                        in.close();
                    }
                    final String text = body.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(code, text);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure("网络错误：" + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
