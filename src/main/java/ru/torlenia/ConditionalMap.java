/*
 * Insertion-ordered map whose helpers put a value only if it is non-null, a non-empty Map, or a
 * non-blank String. The last two drop a value of any other type without a put.
 */
package ru.torlenia;

import app.core.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConditionalMap<K, V> extends LinkedHashMap<K, V> {

    public void putIfNotNull(K key, V value) {
        if (value != null) {
            this.put(key, value);
        }
    }

    public void putIfNotEmptyMap(K key, V value) {
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map != null && !map.isEmpty()) {
                this.put(key, value);
            }
        }

    }

    public void putIfNotBlankString(K key, V value) {
        if (value instanceof String && StringUtils.isNotBlank((String) value)) {
            this.put(key, value);
        }
    }
}
