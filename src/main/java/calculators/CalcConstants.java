/*
 * Declares a final class with no members, which cannot be extended.
 */
package calculators;

public final class CalcConstants {
}
