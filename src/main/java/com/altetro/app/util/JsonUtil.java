/*
 * Flattens a fastjson JSONObject into one "name=value" string per top-level field. Strings go in
 * as they are, and every other value goes through writeSorted, which rebuilds compact JSON with
 * keys sorted at each level. For field x holding {"b":1,"a":[{"d":2,"c":null}]} the result is
 * x={"a":[{"d":2}],"b":1}.
 */
package com.altetro.app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JsonUtil {

    /**
     * 每个字段一条"name=value"，不含sign和空值；对象和数组写成键已排序的紧凑JSON
     */
    public static String[] doJsonTOarray(JSONObject json) {
        List<String> list = new ArrayList<>();
        // The returned entries follow the object's own iteration order, and only keys nested
        // inside values are sorted here.
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            Object value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null) {
                continue;
            }
            if (value instanceof String) {
                // Top-level strings are neither quoted nor escaped, unlike strings nested inside
                // objects or arrays.
                list.add(entry.getKey() + "=" + value);
            } else {
                StringBuilder sb = new StringBuilder(entry.getKey()).append('=');
                writeSorted(sb, value);
                list.add(sb.toString());
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 紧凑JSON，每一层对象的键都按升序
     */
    private static void writeSorted(StringBuilder sb, Object value) {
        // toJSON turns beans, maps and lists into JSONObject and JSONArray trees, which are a Map
        // and a Collection, and passes simple values through.
        Object tree = JSON.toJSON(value);
        if (tree instanceof Map) {
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) tree).entrySet()) {
                // Null-valued keys are dropped inside objects too, but nulls inside arrays stay
                // and are written as null.
                if (entry.getValue() != null) {
                    sorted.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> entry : sorted.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                // The key is quoted and escaped by fastjson, so special characters in it stay
                // valid JSON.
                sb.append(JSON.toJSONString(entry.getKey())).append(':');
                writeSorted(sb, entry.getValue());
            }
            sb.append('}');
        } else if (tree instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) tree) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeSorted(sb, item);
            }
            sb.append(']');
        } else {
            // Leaves such as numbers, booleans and strings are written as JSON literals, with
            // strings quoted here.
            sb.append(JSON.toJSONString(tree));
        }
    }
}
