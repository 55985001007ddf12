/*
 * Declares a singleton-scoped abstract class combining the listed interfaces, with no members.
 */
package ru.torlenia;

import javax.inject.Singleton;

@Singleton
public abstract class BaseApplicationComponent implements va.a_2.a_3, za.b_2.b_3,
        za.g_2.a_2, cb.a_2, ApplicationConfigurator {
}
