/*
 * Keeps one lazily created catalogue repository per process, built over the "sensodyne" name.
 */
package app.database;

import android.content.Context;

/**
 * Sensodyne product catalogue read from the bundled sensodyne.db asset.
 */
public class SensodyneProductRepository extends CatalogueProductRepository {

    private static volatile SensodyneProductRepository instance;

    private SensodyneProductRepository(Context context) {
        super(context, "sensodyne");
    }

    /**
     * Double-checked locking on the volatile field builds the instance once; later calls ignore
     * their context and return that same object.
     */
    public static SensodyneProductRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (SensodyneProductRepository.class) {
                if (instance == null) instance = new SensodyneProductRepository(context);
            }
        }
        return instance;
    }
}
