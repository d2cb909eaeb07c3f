/*
 * Retrofit asks the factory for a converter for each declared return type. Only an exact
 * JSONObject type gets one, which parses the whole body text.
 */
package com.syriria.ielts.network.retrofitapi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter.Factory that turns a response body into an org.json.JSONObject, the type every
 * RetrofitInterApi method returns. Other types are left to later factories.
 */
public class JSONObjectConverterFactory extends Converter.Factory {

    public static JSONObjectConverterFactory create() {
        return new JSONObjectConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try the next registered factory; subclasses of
        // JSONObject do not pass this identity check.
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<ResponseBody, JSONObject>() {
            @Override
            public JSONObject convert(ResponseBody value) throws IOException {
                try {
                    return new JSONObject(value.string());
                } catch (JSONException e) {
                    // Wrapped as IOException because that is the only checked type convert may
                    // throw.
                    throw new IOException("response is not a JSON object: " + e.getMessage(), e);
                } finally {
                    // The body is closed whether parsing succeeds or not.
                    value.close();
                }
            }
        };
    }
}
