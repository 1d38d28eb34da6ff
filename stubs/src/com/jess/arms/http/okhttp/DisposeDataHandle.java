package com.jess.arms.http.okhttp;

/** Stand-in for MVPArms' DisposeDataHandle: a listener with the class the JSON body becomes. */
public class DisposeDataHandle {

    final DisposeDataListener listener;
    final Class<?> clazz;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }
}
