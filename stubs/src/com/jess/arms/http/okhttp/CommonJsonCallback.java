package com.jess.arms.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for MVPArms' CommonJsonCallback: turns a JSON response body into the handle's class
 * with Gson. The listener is called on the main thread: onSuccess with the object, or onFailure
 * with the exception for a network error, a non-2xx status, or a body that isn't that JSON.
 */
public class CommonJsonCallback implements Callback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DisposeDataHandle handle;

    public CommonJsonCallback(DisposeDataHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(false, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + call.request().url());
            }
            Object result = new Gson().fromJson(body.string(), handle.clazz);
            if (result == null) {
                throw new IOException("Empty body from " + call.request().url());
            }
            deliver(true, result);
        } catch (IOException | JsonParseException e) {
            deliver(false, e);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final boolean success, final Object value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    handle.listener.onSuccess(value);
                } else {
                    handle.listener.onFailure(value);
                }
            }
        });
    }
}
