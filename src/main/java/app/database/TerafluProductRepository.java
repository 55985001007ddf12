/*
 * Holds a single per-process catalogue repository built over the "teraflu" name, created on first
 * request.
 */
package app.database;

import android.content.Context;

/**
 * Teraflu product catalogue read from the bundled teraflu.db asset.
 */
public class TerafluProductRepository extends CatalogueProductRepository {

    private static volatile TerafluProductRepository instance;

    private TerafluProductRepository(Context context) {
        super(context, "teraflu");
    }

    /**
     * The first null check skips the lock once the instance exists; the second, under the class
     * lock, keeps two racing threads from both constructing it.
     */
    public static TerafluProductRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (TerafluProductRepository.class) {
                if (instance == null) instance = new TerafluProductRepository(context);
            }
        }
        return instance;
    }
}
