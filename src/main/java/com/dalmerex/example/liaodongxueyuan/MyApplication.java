/*
 * Sets up process-wide clients when the application starts. One OkHttp client with
 * ServerInterceptor and 10-second connect and read timeouts is handed to OkHttpUtils, RongIM is
 * initialised, and default image display options are built. The static instance and options are
 * only assigned in onCreate, so their getters return null before it has run.
 */
package com.dalmerex.example.liaodongxueyuan;

import android.app.Application;

import com.dalmerex.example.liaodongxueyuan.model.AppNetConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imkit.RongIM;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        RongIM.init(this);
        options = new DisplayImageOptions.Builder().build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static DisplayImageOptions getOptions() {
        return options;
    }

    /**
     * Sends each request for AppNetConfig.HOST to the address in the system property
     * "campus.server" when it is set; read per request.
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty("campus.server");
            String url = request.url().toString();
            if (server != null && !server.isEmpty() && url.startsWith(AppNetConfig.HOST)) {
                // Example: with the property set to S and a request URL of HOST + "/login", the
                // HOST prefix is cut off and the rest is appended to S, giving S + "/login"; a URL
                // not starting with HOST is passed on unchanged.
                HttpUrl target = HttpUrl.parse(server + url.substring(AppNetConfig.HOST.length()));
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        }
    }
}
