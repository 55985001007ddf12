package bradadex;

import raltero.view.RalteRoItemsDispatcher;

/**
 * Supplies a new view state instance.
 */
public class RalteRoItemsProvider extends q1.j_2 {

    /**
     * Builds a new dispatcher on every call instead of reusing one.
     */
    @Override
    public s1.a_2<? extends q1.f_2> a() {
        return new RalteRoItemsDispatcher();
    }
}
