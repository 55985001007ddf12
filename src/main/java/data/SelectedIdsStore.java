package data;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import app.core.CollectionUtils;
import app.repository.SelectedIdsSource;

/**
 * A single process-wide selection, created when InstanceHolder is first loaded by getInstance.
 */
public class SelectedIdsStore implements SelectedIdsSource {

    private Set<Integer> ids;

    public static SelectedIdsStore getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void clear() {
        ids = null;
    }


    /**
     * Stores the caller's set itself, not a copy, so the caller's later changes show through.
     */
    @Override
    public void setIds(Set<Integer> ids) {
        this.ids = ids;
    }


    @Nonnull
    @Override
    public Set<Integer> getIds() {
        // For null or empty, a fresh set is returned on every call, so adding to it does not
        // change the stored selection.
        if (CollectionUtils.isEmpty(ids)) {
            return new HashSet<>();
        }
        return ids;
    }


    private SelectedIdsStore() {
    }


    private static class InstanceHolder {
        private static final SelectedIdsStore instance = new SelectedIdsStore();

        static SelectedIdsStore getInstance() {
            return instance;
        }
    }
}
