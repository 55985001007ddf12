package fragment;

import android.content.Context;

import entrypoint.b_2;

import java.util.Set;

import ma.d_2;

public final class FragmentContextFix {

    // Returns the value bound for @DisableFragmentGetContextFix, or true when none is bound.
    public static boolean isGetContextFixDisabled(
            Context context) {
        Set<Boolean> disabledValues = b_2.a(
                context, Flag.class)
                .getValues();
        // The values are a Set, so repeated bindings of one value count once; binding both true
        // and false gives size 2.
        d_2.c(
                disabledValues.size() <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        return disabledValues.isEmpty() ? true : disabledValues.iterator().next();
    }



    /**
     * Entry point that exposes the values bound for the @DisableFragmentGetContextFix flag.
     */
    public interface Flag {
        Set<Boolean> getValues();
    }

}
