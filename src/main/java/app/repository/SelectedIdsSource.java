package app.repository;

import java.util.Set;

/**
 * Keeps a selection of ids (the chosen news categories) between screens.
 */
public interface SelectedIdsSource {

    void clear();

    void setIds(Set<Integer> ids);

    Set<Integer> getIds();
}
