package app.core;

/**
 * Joins column names (or other values) into one SQL fragment, e.g. {"id", "title"} and ", " give
 * "id, title".
 */
public final class SqlColumnJoiner {

    public static String join(String[] items, String separator) {
        return String.join(separator, items);
    }

    public static String join(int[] items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0)
                builder.append(separator);
            builder.append(items[i]);
        }
        return builder.toString();
    }
}
