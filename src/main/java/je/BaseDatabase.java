package je;

import android.content.Context;

import app.database.BaseDao;

/**
 * A DAO over the bundled handbooks database whose rows map to T.
 */
public abstract class BaseDatabase<T> extends BaseDao {

    protected BaseDatabase(Context context) {
        super(context);
    }

    protected void ensureOpen() {
        prepare();
    }
}
