/*
 * Retrofit converter factory that parses every response body as JSON and turns a top-level object
 * whose code field is not 200 into an HttpException. Any other body is mapped onto the requested
 * type. Request bodies go to Gson's stock factory, and both directions share one Gson instance.
 */
package com.evmevio.app.service.http.gson;

import com.evmevio.app.service.http.model.HttpException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson转换：返回体中code不为200时抛出HttpException
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            // The body is read once into a string and parsed; text that is not JSON fails here
            // with Gson's parse exception, before any code check.
            JsonElement element = JsonParser.parseString(body.string());
            if (element.isJsonObject()) {
                JsonObject obj = element.getAsJsonObject();
                // Only an object with a code field is checked; arrays, primitives and objects
                // without code go straight to mapping. Example: {"code":500,"msg":"bad"} throws
                // HttpException(500, "bad").
                if (obj.has("code") && obj.get("code").getAsInt() != 200) {
                    // An absent or JSON-null msg becomes an empty message.
                    String msg = obj.has("msg") && !obj.get("msg").isJsonNull() ? obj.get("msg").getAsString() : "";
                    throw new HttpException(obj.get("code").getAsInt(), msg);
                }
            }
            return gson.fromJson(element, type);
        };
    }

    //@Body 以JSON发送（application/json; charset=UTF-8）
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
