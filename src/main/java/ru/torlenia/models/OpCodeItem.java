/*
 * Holds a code, its title and an int number_ksg, all as public mutable fields.
 */
package ru.torlenia.models;

public class OpCodeItem {
    public String code, title;
    public int number_ksg;
}
