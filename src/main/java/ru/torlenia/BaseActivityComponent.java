/*
 * Declares an abstract class combining the listed interfaces, adding nothing itself.
 */
package ru.torlenia;

import ru.torlenia.fcm.ServiceInjector;

public abstract class BaseActivityComponent implements ua.d_2, cb.a_2, ServiceInjector {
}
