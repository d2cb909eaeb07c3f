/*
 * Sends GET requests through one shared OkHttpClient and turns each JSON object reply into an
 * instance of the callback's declared type by reflection. get builds the URL with encoded query
 * parameters and enqueues the call. On the OkHttp thread the body is parsed through fromJson and
 * toValue, or the error is routed through fail. Both outcomes are posted to the main looper, where
 * onSuccess or onFailure is followed by onFinish. A bad URL is instead reported straight away on
 * the caller's thread, without onStart.
 */
package com.syriria.ielts.network.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * 简单的 GET 请求：参数拼到 URL 上，JSON 响应按回调声明的类型 T 填充后在主线程回调。
 */
public class HttpRequest {

    private static HttpRequest instance;

    /**
     * One client for all requests lets OkHttp reuse connections and threads across calls.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpRequest() {
    }

    public static synchronized HttpRequest getInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    /**
     * onStart runs on the caller's thread; onSuccess or onFailure, then onFinish, run on the main
     * thread.
     */
    public <T> void get(String url, Map<String, String> params, final HttpCallback<T> callback) {
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL.
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            callback.onFailure("bad url: " + url);
            callback.onFinish();
            return;
        }
        HttpUrl.Builder builder = base.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // addQueryParameter percent-encodes key and value, so a value of a b&c is sent as
                // a%20b%26c.
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // onStart runs only once the URL is valid, on the caller's thread, just before the call is
        // queued.
        callback.onStart();
        client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is reported as text such as HTTP 404, without the body
                    // being read.
                    if (!response.isSuccessful()) {
                        fail(callback, "HTTP " + response.code());
                        return;
                    }
                    // An empty or non-object body makes the JSONObject constructor throw, which
                    // ends in onFailure.
                    String body = response.body() == null ? "" : response.body().string();
                    @SuppressWarnings("unchecked")
                    final T result = (T) fromJson(new JSONObject(body), callback.getType());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                            callback.onFinish();
                        }
                    });
                } catch (Exception e) {
                    fail(callback, e.getMessage());
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early HTTP error return; the body was already read into a string.
                    response.close();
                }
            }
        });
    }

    private <T> void fail(final HttpCallback<T> callback, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg);
                callback.onFinish();
            }
        });
    }

    /**
     * Fills a new instance of the class from the JSON object, field by field by name: strings,
     * numbers, booleans and nested objects of the same kind. Keys without a field are ignored.
     */
    private static Object fromJson(JSONObject json, Type type) throws Exception {
        // Only plain classes are accepted; a parameterized type such as List of some class throws
        // here and reaches onFailure.
        if (!(type instanceof Class)) {
            throw new IllegalArgumentException("unsupported type " + type);
        }
        Class<?> cls = (Class<?>) type;
        // Needs an accessible no-argument constructor; without one, the parse throws and the
        // request fails.
        Object obj = cls.getDeclaredConstructor().newInstance();
        // Walks up the superclass chain so inherited fields are filled too; a same-named field in
        // a subclass and a superclass both get the value.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields, missing keys and JSON null are skipped, so those fields keep
                // their constructor defaults.
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName()) || json.isNull(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                // A value of the wrong JSON kind, such as non-numeric text for an int field,
                // throws and fails the whole parse.
                field.set(obj, toValue(json, field.getName(), field.getType()));
            }
        }
        return obj;
    }

    private static Object toValue(JSONObject json, String key, Class<?> t) throws Exception {
        if (t == String.class) {
            // getString also converts other values, so a JSON number 5 becomes the text 5.
            return json.getString(key);
        } else if (t == int.class || t == Integer.class) {
            return json.getInt(key);
        } else if (t == long.class || t == Long.class) {
            return json.getLong(key);
        } else if (t == double.class || t == Double.class) {
            return json.getDouble(key);
        } else if (t == float.class || t == Float.class) {
            // Floats are read as double and narrowed, so extra precision is dropped.
            return (float) json.getDouble(key);
        } else if (t == boolean.class || t == Boolean.class) {
            return json.getBoolean(key);
        }
        // Any other field type is treated as a nested object. A List or array field therefore
        // fails, because getJSONObject throws on a JSON array.
        return fromJson(json.getJSONObject(key), t);
    }
}
