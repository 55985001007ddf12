/*
 * Holds two integer constants in a class that cannot be instantiated.
 */
package x;

public final class a_2 {

    public static final int a = 2131363282;
    public static final int b = 2131364354;

    private a_2() {

    }
}
