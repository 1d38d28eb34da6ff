package cn.veldania.bigwhale.api;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful body to onRtResponse and anything else to onRtFailure with a non-null
 * message: the server's error text, or the failure's.
 */
public abstract class RtCallback<T> implements Callback<T> {

    public abstract void onRtResponse(T t);

    public abstract void onRtFailure(String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onRtResponse(response.body());
            return;
        }
        String msg = "HTTP " + response.code();
        try {
            if (response.errorBody() != null) msg = response.errorBody().string();
        } catch (IOException ignored) {
        }
        onRtFailure(msg);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onRtFailure(String.valueOf(t.getMessage()));
    }
}
