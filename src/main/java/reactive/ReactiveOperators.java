/*
 * Exposes the filter, map and retry continuation helpers and the unset marker value as static
 * methods. Each call is forwarded unchanged to ReactiveOperatorSupport or ReactiveOperatorsBase,
 * so behaviour lives entirely in those classes.
 */
package reactive;

import hc.Function1;
import hc.Function2;

import org.jetbrains.annotations.NotNull;

import zb.Continuation;

public final class ReactiveOperators extends ReactiveOperatorsBase {

    @NotNull
    public static Continuation applyFilter(@NotNull Function1 filter, @NotNull Continuation acc) {
        return ReactiveOperatorSupport.applyFilter(filter, acc);
    }

    @NotNull
    public static Continuation applyMap(@NotNull Function2 mapTransform, Object unsetValue,
                                        @NotNull Continuation acc) {
        // unsetValue is passed through as given. getUnsetValue supplies the same marker used by
        // the base class.
        return ReactiveOperatorSupport.applyMap(mapTransform, unsetValue, acc);
    }

    @NotNull
    public static Continuation applyRetry(@NotNull Continuation acc) {
        return ReactiveOperatorSupport.applyRetry(acc);
    }

    @NotNull
    public static Object getUnsetValue() {
        return ReactiveOperatorsBase.getUnsetValue();
    }
}
