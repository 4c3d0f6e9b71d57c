package com.dorrivex.weidasheng.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson wrappers for the data part of server responses.
 */
public class IParserUtil {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * The value under key of a JSON object, given as a JSONObject or as its text.
     */
    public static Object getObj(String key, Object json) {
        JSONObject object = json instanceof JSONObject ? (JSONObject) json : JSON.parseObject(json.toString());
        return object.get(key);
    }
}
