/*
 * Contract for injecting dependencies into the DoctorsHandbookApplication instance.
 */
package ru.torlenia;

public interface ApplicationInjector {
    void inject(DoctorsHandbookApplication application);
}
