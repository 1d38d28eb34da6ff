/*
 * Collects named values in insertion order and serialises them with Gson into a JSON request body.
 */
package cn.veldania.bigwhale.util;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body from name/value pairs.
 */
public class ApiRequest {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public ApiRequest add(String name, Object value) {
        // Adding a name again replaces its value but keeps its first position, so
        // add("a",1).add("b",2).add("a",3) gives {"a":3,"b":2}.
        params.put(name, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
