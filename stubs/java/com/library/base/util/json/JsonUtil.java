// Stand-in for com.library.base.util.json.JsonUtil of the maker's unpublished base library com.library.base.
package com.library.base.util.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** JSON through Gson. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** A JSON array as a list of cls. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
