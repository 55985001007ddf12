/*
 * Compares two Comparable values through ComparableUtils.compareNullable, so either argument may
 * be null.
 */
package comparison;

import org.jetbrains.annotations.Nullable;

public final class NullSafeComparator extends ComparisonBase {

	public static int compare(@Nullable Comparable x, @Nullable Comparable y) {
		return ComparableUtils.compareNullable(x, y);
	}
}
