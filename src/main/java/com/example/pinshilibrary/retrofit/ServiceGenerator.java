/*
 * Builds a new Retrofit on each create or createDiy call, both with the same settings. The
 * converter handles every response type and maps the whole envelope onto the requested bean, so
 * beans declare a data field and may read code. An envelope error reaches the call's onFailure as
 * an IOException.
 */
package com.example.pinshilibrary.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Services on the app's server (system property "wds.server"). Answers are the envelope
 * {"code": 1, "msg": "...", "data": ...}: code 1 is parsed into the service's bean, any other
 * code fails the call with msg. Callbacks run on the main thread.
 */
public class ServiceGenerator {

    public static String baseUrl() {
        return System.getProperty("wds.server", "http://127.0.0.1:8080/");
    }

    public static <S> S create(Class<S> serviceClass) {
        return retrofit().create(serviceClass);
    }

    public static <S> S createDiy(Class<S> serviceClass) {
        return retrofit().create(serviceClass);
    }

    /**
     * Main-thread callbacks let callers update views directly in onResponse and onFailure.
     */
    private static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody value) throws IOException {
                                JSONObject json = JSON.parseObject(value.string());
                                // A missing code reads as 0 in fastjson, so it fails too; e.g.
                                // {"code":0,"msg":"bad sign"} fails the call with message bad
                                // sign.
                                if (json.getIntValue("code") != 1) {
                                    throw new IOException(json.getString("msg"));
                                }
                                // The whole envelope is converted, so the bean's data field picks
                                // up the data value.
                                return json.toJavaObject(type);
                            }
                        };
                    }
                })
                .build();
    }
}
