package com.jess.arms.http.okhttp;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Stand-in for MVPArms' CommonOkhttpClient: sends requests through one shared OkHttpClient. */
public class CommonOkhttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Sends the request asynchronously; the callback runs when it ends. */
    public static void sendRequest(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(callback);
    }
}
