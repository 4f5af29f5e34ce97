// Stand-in for the maker's intent library's JSON-array helper, written only from the app's callers (on Gson).
package com.xiaoyi.intentsdklibrary.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArrayGson {
    /** Parses a JSON array into a list of cls. */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
