/*
 * A two-argument function whose apply may throw any checked exception.
 */
package functional;

public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 value1, T2 value2) throws Exception;
}
