package com.jess.arms.http.okhttp;

/** Stand-in for MVPArms' DisposeDataListener: the result of a request, on the main thread. */
public interface DisposeDataListener<T> {

    void onSuccess(T responseObj);

    /** reasonObj is never null: an exception saying what went wrong. */
    void onFailure(Object reasonObj);
}
