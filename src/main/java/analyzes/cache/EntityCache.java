/*
 * Base for the analyses caches: it adds an entity list to the database access of DatabaseCache,
 * and SectionCache keeps its loaded sections in that list.
 */
package analyzes.cache;

import android.content.Context;

import java.util.ArrayList;

import database.DatabaseCache;

import ru.torlenia.models.BaseIntIdData;

public abstract class EntityCache<T extends BaseIntIdData> extends DatabaseCache {

    protected final ArrayList<T> items = new ArrayList<T>();

    public EntityCache(Context context) {
        super(context);
    }
}
