/*
 * Declares an empty final class named DatabaseContract with no fields or methods.
 */
package app.database;

public final class DatabaseContract {
}
