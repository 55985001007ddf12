/*
 * Holds one public integer constant, a, and nothing else.
 */
package x0;

public final class a_2 {

    public static final int a = 2131364355;
}
