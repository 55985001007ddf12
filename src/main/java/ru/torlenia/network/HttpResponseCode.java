/*
 * Holds HTTP status codes as int constants.
 */
package ru.torlenia.network;

@SuppressWarnings("unused")
public final class HttpResponseCode {

    /**
     * Throws even when invoked through reflection, so no instance can exist.
     */
    private HttpResponseCode(){
        throw new AssertionError();
    }

    /**200*/
    public static final int OK = 200;

    /** 404 */
    public static final int NOT_FOUND = 404;

    /** 406 */
    public static final int NOT_ACCEPTABLE = 406;

    /** 422 */
    public static final int UNPROCESSABLE_ENTITY = 422;

    /**401*/
    public static final int UNAUTHORIZED = 401;
}
