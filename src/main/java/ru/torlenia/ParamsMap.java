/*
 * Insertion-ordered map with conditional puts. A value that fails its check is skipped, and any
 * existing entry for the key stays unchanged.
 */
package ru.torlenia;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.StringUtils;

public class ParamsMap<K, V> extends LinkedHashMap<K, V> {

    public void putIfNotNull(K key, V value) {
        if (value != null) {
            put(key, value);
        }
    }

    public void putIfNotEmptyMap(K key, V value) {
        // Non-Map values are ignored here, even when non-null.
        if (value instanceof Map<?, ?>) {
            Map<?, ?> map = ((Map<?, ?>) value);
            if (map != null && !map.isEmpty()) {
                put(key, value);
            }
        }
    }

    public void putIfNotBlank(K key, V value) {
        // Only String values count. Other types and blank strings are ignored.
        if (value instanceof String && StringUtils.isNotBlank((String) value)) {
            put(key, value);
        }
    }
}
