package com.jess.arms.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for MVPArms' RequestParams: query parameters in the order they are put. */
public class RequestParams {

    final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }
}
