/*
 * Single callback that is given the application object to configure.
 */
package ru.torlenia;

public interface ApplicationConfigurator {
    void configure(DoctorsHandbookApplication application);
}
