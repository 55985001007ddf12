/*
 * Empty final class with no members declared.
 */
package app.data;

public final class Constants {
}
