/*
 * Passes the held container activity to its static refreshTitle on each back-stack change; nothing
 * happens until the listener is registered with a FragmentManager.
 */
package backstack;

import androidx.fragment.app.FragmentManager;

import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;

/**
 * Refreshes the container's title whenever its fragment back stack changes.
 */
public class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    private final ClinicalRecommendationsContainerActivity activity;

    public BackStackListener(ClinicalRecommendationsContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        ClinicalRecommendationsContainerActivity.refreshTitle(activity);
    }
}
