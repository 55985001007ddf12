/*
 * Base for the PubMed screens, which places a list pane (R.id.container) and a details pane
 * (R.id.container2) inside the drawer layout. Subclasses put their main fragment in the list pane
 * under the tag returned by getFragmentTag. Articles and filter settings then open as further
 * back-stack transactions in the container chosen by getDetailsContainerId. When isAuthorized() is
 * true, every back-stack change runs updateLayout, which uses isLandscape() and the stack depth to
 * decide which panes and cached fragments are visible. The four fragment fields are filled only in
 * onPostCreate, from fragments already present under their tags.
 */
package ru.torlenia.activities.pubmed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.AnalyticsHelper;

import app.pubmed.ui.ArticleDetailFragment;
import app.pubmed.ui.PubMedListFragment;
import app.pubmed.ui.PubMedSearchFragment;
import app.pubmed.ui.PubMedSearchSettingsFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedFilter;

public abstract class PubMedBaseActivity extends BaseMenuActivity implements PubMedListFragment.ListListener, FragmentManager.OnBackStackChangedListener {

    protected RelativeLayout listContainer;
    protected RelativeLayout detailsContainer;

    /**
     * These are assigned only in onPostCreate and any of them may be null, so the show and hide
     * helpers skip null entries.
     */
    protected PubMedSearchFragment searchFragment;
    protected PubMedSearchSettingsFragment settingsFragment;
    protected PubMedListFragment listFragment;
    protected ArticleDetailFragment detailFragment;

    /**
     * Shows every non-null fragment in one committed transaction, so callers can pass fragments
     * that were never added.
     */
    private void showFragments(Fragment... fragments) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragmentTransaction.show(fragment);
            }
        }

        fragmentTransaction.commit();
    }

    /**
     * The second toolbar sits over the details pane; the list shows it while its search is open.
     */
    public void showSecondaryToolbar() {
        findViewById(R.id.toolbar_second).setVisibility(View.VISIBLE);
    }

    /**
     * GONE, unlike INVISIBLE, also gives the toolbar's space back to the layout.
     */
    public void hideSecondaryToolbar() {
        findViewById(R.id.toolbar_second).setVisibility(View.GONE);
    }

    public void updateToolbar(int titleId) {
        toolbar.setContentInsetsRelative(titleId,0);
    }

    /**
     * The local isLandscape holds isAuthorized(). The list fragment is hidden under the new
     * details unless both isAuthorized() and isLandscape() are true, in which case both stay
     * visible. The entry goes on the back stack so that going back removes it.
     */
    public void openDetails(Fragment detailsFragment) {

        FragmentManager fm = getSupportFragmentManager();

        boolean isLandscape = isAuthorized();

        Fragment listFragment = fm.findFragmentByTag(getFragmentTag());
        addFragment(detailsFragment, "PubMedDetailsFragment", getDetailsContainerId(), isLandscape && (!isLandscape || isLandscape()) ? null : listFragment, true);
    }

    private void openSettings(PubMedFilter filter, final Fragment searchDetailsFragment) {
        PubMedSearchSettingsFragment fragment = PubMedSearchSettingsFragment.newInstance(filter);
        // The settings screen reports the chosen filter through this listener, which hands it to
        // applyFilter and from there to the main fragment.
        fragment.setListener(filter1 -> applyFilter(filter1));
        // The fragment that opened the settings is hidden under them, and it reappears when this
        // back-stack entry is popped.
        showFragment(fragment, "PubMedSettingsFragment", searchDetailsFragment, getDetailsContainerId(), true);
    }

    @Override
    public void onFilterSelected(PubMedFilter filter, Fragment searchDetailsFragment) {
        openSettings(filter, searchDetailsFragment);

        AnalyticsHelper.getInstance().logEvent("pubmed_search_filter_open");
    }

    protected abstract int getStartMode();

    protected abstract String getFragmentTag();

    public void showListPane() {
        // Single-pane list view: the details pane, when it exists, is removed from the layout with
        // GONE.
        listContainer.setVisibility(View.VISIBLE);
        setWeight(listContainer, 5);
        if(detailsContainer != null) {
            detailsContainer.setVisibility(View.GONE);
        }
    }

    public void showDetailsPane() {
        detailsContainer.setVisibility(View.VISIBLE);
        setWeight(detailsContainer, 5);
        listContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackStackChanged() {
        // Registered only when isAuthorized() holds in onPostCreate, so pane arrangement follows
        // every push and pop only in that case.
        updateLayout();
    }

    protected void showInContainer(Fragment fragment, @IdRes int containerId, String tag, boolean addToBackStack) {
        showFragment(fragment, tag, null, containerId, addToBackStack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasActionBarDrawerToggle = false;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate layout "activity_pubmed.xml"
        final View container = inflater.inflate(R.layout.activity_pubmed, null, false);
        // Index 0 makes the inflated screen the first child, the position DrawerLayout expects for
        // its main content, ahead of the drawer views.
        drawerLayout.addView(container, 0);
        // Use the Toolbar as an actionbar
        // and add a icon
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);

        setTitle(R.string.library_pubmed);

        // Looked up before any fragment is added; the subclass onCreate adds its fragments only
        // after this method returns.
        listContainer = findViewById(R.id.container);
        detailsContainer = findViewById(R.id.container2);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        // These are the only assignments of the four fields, so a fragment added after this point
        // is not reflected in them.
        searchFragment = (PubMedSearchFragment) fm.findFragmentByTag("PubMedSearchFragment");
        settingsFragment = (PubMedSearchSettingsFragment) fm.findFragmentByTag("PubMedSettingsFragment");
        listFragment = (PubMedListFragment) fm.findFragmentByTag("PubMedLibraryFragment");
        detailFragment = (ArticleDetailFragment) fm.findFragmentByTag("PubMedDetailsFragment");

        if(isAuthorized()) {
            getSupportFragmentManager().addOnBackStackChangedListener(this);
            updateLayout();
        }
    }

    @Override
    public void onSearchClosed() {
        if (isAuthorized()) {
            // Pops only the top entry, and only when one exists.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }



    /**
     * Adds the fragment to the container under the tag, shows it, and optionally hides
     * hiddenFragment, all in one transaction; with addToBackStack a single back press or
     * popBackStack undoes the whole change.
     */
    protected void showFragment(Fragment fragment, String tag, Fragment hiddenFragment, @IdRes int containerId, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment, tag).show(fragment);
        if (hiddenFragment != null) {
            ft.hide(hiddenFragment);
        }

        if (addToBackStack) {
            ft.addToBackStack(null);
        }

        ft.commit();
    }

    // Arranges the panes and fragment visibility by orientation and back stack depth
    public void updateLayout() {
        boolean isTwoPane = isLandscape();

        FragmentManager fm = getSupportFragmentManager();

        // look at how many back stack items are currently open
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        // Portrait with one entry or none shows the list pane alone. For example, the one entry
        // from PubMedActivity adding its list keeps the list visible; a second entry from
        // openDetails switches to the details pane.
        if (!isTwoPane && backStackCount < 2) {
            showListPane();
            showFragments(listFragment, searchFragment);
            updateTitle();
        } else if (!isTwoPane && backStackCount >= 2) {
            showDetailsPane();
            hideFragments(listFragment, searchFragment);
        } else if (isTwoPane && backStackCount >= 2 && fm.findFragmentByTag("PubMedDetailsFragment") == null) {
            showDetailsPane();
            hideFragments(listFragment, searchFragment);
        } else if (isTwoPane && backStackCount >= 3) {
            showDetailsPane();
            hideFragments(listFragment, searchFragment, detailFragment);
        } else if (isTwoPane) {
            showBothPanes();
            showFragments(listFragment, searchFragment, detailFragment);
            updateTitle();
        }

    }

    /**
     * When a search fragment is present, its query replaces the default library title.
     */
    private void updateTitle() {
        String title = getString(R.string.library_pubmed);

        if(searchFragment != null) {
            title = searchFragment.getQuery();
        }

        setTitle(title);
    }

    protected void handleDownloadState(Bundle data) {
        // A missing state reads 0; only the four listed states show a toast, each one with the
        // item title.
        int notification_state = data.getInt("notification_state", 0);
        String itemId = data.getString("item.id");
        String itemTitle = data.getString("item.title");

        switch(notification_state) {
            case 1001:
                Toast.makeText(this, getString(R.string.activity_pubmed_message_article_download_started, itemTitle), Toast.LENGTH_SHORT).show();
                break;

            case 1002:
                Toast.makeText(this, getString(R.string.activity_pubmed_message_article_download_completed, itemTitle), Toast.LENGTH_SHORT).show();
                break;

            case 1003:
                Toast.makeText(this, getString(R.string.activity_pubmed_message_article_download_error_find_file, itemTitle), Toast.LENGTH_SHORT).show();
                break;

            case 1004:
                Toast.makeText(this, getString(R.string.activity_pubmed_message_article_download_canceled, itemTitle), Toast.LENGTH_SHORT).show();
                break;
        }

        // Looked up by tag rather than through the cached field, so a details fragment added after
        // onPostCreate is reached. It is told about the item for every state: 1001 takes the
        // removal path and any other value the addition path.
        ArticleDetailFragment detailFragment = (ArticleDetailFragment) getSupportFragmentManager().findFragmentByTag("PubMedDetailsFragment");
        if (detailFragment != null) {
            if (notification_state == 1001) {
                detailFragment.onLibraryItemRemoved(itemId);
            } else {
                detailFragment.onLibraryItemAdded(itemId);
            }
        }
    }

    @Override
    public void onArticleOpened(PubMedArticle article) {
        ArticleDetailFragment detailFragment = (ArticleDetailFragment) getSupportFragmentManager().findFragmentByTag("PubMedDetailsFragment");
        if (detailFragment == null) {
            openDetails(ArticleDetailFragment.newInstance(article, getStartMode()));
        } else {
            detailFragment.setArticle(article);
        }
    }

    protected int getDetailsContainerId() {
        // Without isAuthorized() the details share the list's own container, where the list
        // fragment is hidden beneath them.
        return isAuthorized() ? R.id.container2 : R.id.container;
    }

    /**
     * Replaces the layout params with LinearLayout params that keep only width and height. The
     * weight therefore takes effect only when the parent is a LinearLayout, and other settings
     * such as margins are dropped.
     */
    private void setWeight(RelativeLayout container, float weight) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(params.width, params.height, weight);

        container.setLayoutParams(param);

    }

    /**
     * Splits the leftover space 2:3 between the list and the details.
     */
    public void showBothPanes() {

        listContainer.setVisibility(View.VISIBLE);
        setWeight(listContainer, 2);

        detailsContainer.setVisibility(View.VISIBLE);
        setWeight(detailsContainer, 3);
    }

    /**
     * Hides every non-null fragment in one committed transaction, mirroring showFragments.
     */
    private void hideFragments(Fragment... fragments) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }


    /**
     * Same as showFragment but without the explicit show() call, since a newly added fragment
     * starts visible.
     */
    protected void addFragment(Fragment fragment, String tag, @IdRes int containerId, Fragment hiddenFragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragment, tag);
        if (hiddenFragment != null) {
            ft.hide(hiddenFragment);
        }

        if (addToBackStack) {
            ft.addToBackStack(null);
        }

        ft.commit();
    }

    /**
     * Routes the filter to the main fragment named by getFragmentTag: a search fragment receives
     * applyFilter, a list receives setFilter, and any other fragment, or no fragment, leaves the
     * filter unused.
     */
    private void applyFilter(final PubMedFilter filter) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());

        if (fragment != null) {
            if (fragment instanceof PubMedSearchFragment) {
                PubMedSearchFragment searchFragment = (PubMedSearchFragment) fragment;
                searchFragment.applyFilter(filter);
            } else if (fragment instanceof PubMedListFragment) {
                ((PubMedListFragment) fragment).setFilter(filter);
            }
        }
    }
}
