/*
 * Lets greenDAO store a List<String> property as one JSON text column via Gson; for example, the
 * list a, b becomes the text ["a","b"] and reads back as the same list.
 */
package com.zenmeza.ranking.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class String_Converter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken subclass keeps the full List<String> type, which List.class alone would
        // lose to erasure.
        TypeToken<List<String>> listType = new TypeToken<List<String>>() {};
        return new Gson().fromJson(databaseValue, listType.getType());

    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // An empty list is stored as NULL, so it reads back as null, not as an empty list.
        return entityProperty == null || entityProperty.size() == 0 ? null : new Gson().toJson(entityProperty);
    }
}
