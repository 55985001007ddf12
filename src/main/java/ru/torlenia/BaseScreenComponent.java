/*
 * Declares an abstract class combining the listed interfaces, adding no members.
 */
package ru.torlenia;

public abstract class BaseScreenComponent implements ua.e_2, ya.d_2.b_2, cb.a_2 {
}
