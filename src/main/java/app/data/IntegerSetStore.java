/*
 * Holds one process-wide set of selected integer ids in memory, created lazily through a holder
 * class on the first getInstance call.
 */
package app.data;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import app.core.CollectionUtils;

import app.repository.SelectedIdsSource;

public class IntegerSetStore implements SelectedIdsSource {

    private Set<Integer> ids;

    public static IntegerSetStore getInstance() {
        return IntegerSetStore.SingletonHolder.get();
    }

    private IntegerSetStore() {

    }

    @Override
    public void clear() {
        // After clearing, getIds hands out a fresh empty set instead of null.
        ids = null;
    }

    @Override
    public void setIds(Set<Integer> ids) {
        this.ids = ids;
    }

    @Nonnull
    @Override
    public Set<Integer> getIds() {
        // A non-empty stored set is returned itself, so callers who change it change the store. An
        // empty or cleared store yields a new set on each call, so additions to that set are lost.
        return CollectionUtils.isEmpty(ids) ? new HashSet<>() : ids;
    }

    /**
     * Holder idiom: the instance is built when this class is first initialized, which the JVM does
     * once and thread-safely.
     */
    private static class SingletonHolder {

        private static final IntegerSetStore instance = new IntegerSetStore();

        static IntegerSetStore get() {
            return IntegerSetStore.SingletonHolder.instance;
        }
    }
}
