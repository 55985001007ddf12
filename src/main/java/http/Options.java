/*
 * Stores option values keyed by g_2 objects and implements f_2 so the whole set can be written
 * into a MessageDigest. set and putAll fill the store, and get reads it, falling back to the
 * option's c() when the key is absent. equals and hashCode look only at the stored values, so two
 * Options holding the same entries compare equal.
 */
package http;

import java.security.MessageDigest;

import http.f_2;
import http.g_2;

public final class Options implements f_2 {

    private final p.a_2<g_2<?>, Object> values = new q2.b_2<>();

    /**
     * The unchecked cast holds because set only accepts a value of the option's own type T, and
     * putAll copies entries that were stored the same way.
     */
    private static <T> void updateDigest(g_2<T> key, Object value, MessageDigest messageDigest) {
        key.g((T) value, messageDigest);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
             updateDigest(values.i(i), values.m(i), messageDigest);
        }
    }

    /**
     * Returns the value for the given option or the option's default value if no
     * value for it is set within these options.
     */
    @SuppressWarnings({"unchecked"})
    public <T> T get(g_2<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.c();
    }

    public void putAll(Options other) {
        values.j(other.values);
    }

    public <T> Options set(g_2<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values="
                + values
                + '}';
    }
}
