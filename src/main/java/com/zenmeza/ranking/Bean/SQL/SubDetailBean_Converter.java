/*
 * Turns a list of SubDetailBean into a Gson JSON string so it fits in one text column, and parses
 * that string back into a list.
 */
package com.zenmeza.ranking.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SubDetailBean_Converter implements PropertyConverter<List<SubDetailBean>, String> {
    @Override
    public List<SubDetailBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }

        // The TypeToken keeps the element type, so Gson builds SubDetailBean items rather than
        // generic maps.
        Type listType = new TypeToken<List<SubDetailBean>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<SubDetailBean> entityProperty) {
        // An empty list is stored as null, so it reads back as null, not as an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
