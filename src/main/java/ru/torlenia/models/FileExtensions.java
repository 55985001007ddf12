/*
 * Groups file-extension constants: a text extension and an Image enum. Being abstract with a
 * private constructor, the outer class cannot be instantiated.
 */
package ru.torlenia.models;

import java.util.ArrayList;
import java.util.List;

public abstract class FileExtensions {
    private FileExtensions() {}
    public static final String TXT = "txt";

    public enum Image {
        JPG("jpg"),
        PNG("png"),
        BMP("bmp"),
        GIF("gif");

        String value;

        Image(String value) {
            this.value = value;
        }

        /**
         * Returns the lowercase extension strings in declaration order.
         */
        public static List<String> asList() {
            List<String> list = new ArrayList<>();
            for (Image val : Image.values()) {
                list.add(val.toString());
            }
            return list;
        }

        /**
         * Compares without a leading dot, so "PNG" matches but ".png" does not, and null matches
         * nothing.
         */
        public static boolean containsIgnoreCase(String value) {
            for (Image val : Image.values()) {
                if (val.toString().equalsIgnoreCase(value))
                    return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
