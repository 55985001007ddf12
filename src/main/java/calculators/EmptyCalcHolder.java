/*
 * Declares a final class with no members, holding neither state nor behavior.
 */
package calculators;

public final class EmptyCalcHolder {
}
