/*
 * Base for DAOs over BaseIntIdData records. It gives subclasses a shared items list that starts
 * empty and is never reassigned.
 */
package app.storage;

import android.content.Context;

import java.util.ArrayList;

import app.database.BaseDao;

import ru.torlenia.models.BaseIntIdData;

public abstract class IntIdListPresenterBase<T extends BaseIntIdData> extends BaseDao {
    protected final ArrayList<T> items = new ArrayList<>();

    public IntIdListPresenterBase(Context context) {
        super(context);
    }
}
