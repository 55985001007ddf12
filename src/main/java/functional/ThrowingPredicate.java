/*
 * A one-argument boolean test that may throw any checked exception.
 */
package functional;

public interface ThrowingPredicate<T> {
    boolean test(T value) throws Exception;
}
