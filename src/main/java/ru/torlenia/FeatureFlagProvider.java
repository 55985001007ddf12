/*
 * Single-method contract that reports whether some feature is switched on.
 */
package ru.torlenia;

public interface FeatureFlagProvider {
	boolean isEnabled();
}
