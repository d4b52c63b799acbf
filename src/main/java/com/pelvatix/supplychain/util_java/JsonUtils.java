/*
 * Keeps one shared Jackson ObjectMapper that leaves out null fields when writing and ignores
 * unknown properties when reading, and uses it to parse JSON arrays into typed lists.
 */
package com.pelvatix.supplychain.util_java;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static volatile ObjectMapper mapper;

    public static ObjectMapper getMapper() {
        if (mapper == null) {
            ObjectMapper m = new ObjectMapper();
            m.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            m.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper = m;
        }
        return mapper;
    }

    public static <T> List<T> readList(String json, Class<T> cls){
        try {
            // Builds the List<cls> type so elements bind to cls, not maps; an IOException prints
            // its trace and yields an empty list.
            return getMapper().readValue(json, getMapper().getTypeFactory().constructParametricType(List.class, cls));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
