// Stand-in for the app's string decoder, which is not in the source: it decodes nothing and hands
// its argument back (the SQLCipher stand-in opens files unencrypted and ignores the key).
package core;

public class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
