/*
 * Hosts the main screen: a horizontal highlights list filled by HighlightsPresenter, a child news
 * list added on first creation, and a bookmarks fragment that serves as the listener for the
 * add-menu-item dialog. The presenter, created through createPresenter and assigned by
 * MainContainerPresenters, drives the screen through the HighlightsView methods. Through these it
 * shows highlights, opens web or deep links, opens favourites and shows the bookmarks dialog. Both
 * link paths go through startIntentSafely, which shows an error toast when the intent cannot be
 * started.
 */
package ru.torlenia.fragments;

import ui.adapters.HighlightsAdapter;
import app.base.PresenterFragment;
import app.core.AnalyticsHelper;
import app.core.AppLinkRouter;
import app.core.DeviceHelper;
import app.core.LinkOpener;
import app.fragments.NewsListFragment;
import presenters.HighlightsPresenter;
import base.BaseHolderAdapter;
import app.views.HighlightsView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.fragments.bookmarks.AddMenuItemDialogFragment;
import ru.torlenia.fragments.bookmarks.BookMarksFragment;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.models.highlights.HighlightItem;
import ru.torlenia.network.apiclient.EventsApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.MainActivity;

public class MainContainerFragment extends PresenterFragment implements HighlightsView {
	public static final String TAG = "l1";
	/**
	 * Set only when a BookMarksFragment is found in the child manager; otherwise it stays null and
	 * the dialog receives a null listener.
	 */
	private AddMenuItemDialogFragment.OnDialogConfirmListener bookmarksFragment;
	private RecyclerView highlightsView;
	/**
	 * Public so the binder in MainContainerPresenters can assign it.
	 */
	public HighlightsPresenter presenter;
	/**
	 * Created once on first show and then reused, so its isAdded state tells whether it is already
	 * on screen.
	 */
	private AddMenuItemDialogFragment addMenuDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_main_container_fragment, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_main_with_child, container, false);
		highlightsView = root.findViewById(R.id.rv_highlights);

		final NewsListFragment newsFragment;
		final FragmentManager childFragmentManager = getChildFragmentManager();
		// Add the news fragment on first creation.
		if (root.findViewById(R.id.fragment_news_container) != null && savedInstanceState == null) {
			// The last flag is true only on devices that DeviceHelper does not report as tablets.
			newsFragment = NewsListFragment.newInstance(
					6,
					true, true, false, !new DeviceHelper(getContext()).isTablet(), null);

			// On restore the child manager recreates the news fragment itself, so adding it only
			// when savedInstanceState is null avoids a duplicate.
			childFragmentManager.beginTransaction().add(R.id.fragment_news_container, newsFragment).commit();
		}
		final BookMarksFragment bookmarksRestored = (BookMarksFragment) childFragmentManager.findFragmentById(R.id.fragment_bookmarks);
		if (bookmarksRestored != null) {
			bookmarksFragment = bookmarksRestored;
		}
		if (savedInstanceState != null) {
			// The dialog lives in the activity's fragment manager under the tag used in
			// showBookmarksEditDialog, so the listener is attached again here after a restore.
			final AddMenuItemDialogFragment dialogRestored =
					(AddMenuItemDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DIALOG_ADD_MENU_ITEM");
			if (dialogRestored != null) {
				dialogRestored.setListener(bookmarksFragment);
			}
		}
		return root;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();
		// Both handled items return true so the selection is not passed on to the base class.
		if (itemId == R.id.action_favorites) {
			presenter.hideLoading();
			return true;
		}
		if (itemId == R.id.action_bookmarks) {
			presenter.showLoading();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final Context context = getContext();
		// Notification permission is requested only when it is not yet granted.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 4242);
		}
	}

	/**
	 * Called by the binder's providePresenter to build the presenter with the shared API and
	 * analytics clients.
	 */
	public HighlightsPresenter createPresenter() {
		return new HighlightsPresenter(MedApiClient.getInstance(), EventsApiClient.getInstance(),
				AnalyticsHelper.getInstance());
	}

	@Override
	public void showHighlights(final List<HighlightItem> highlights) {
		// A new adapter is built and attached on every call, laid out horizontally, and each click
		// is forwarded to the presenter.
		final BaseHolderAdapter<HighlightsAdapter.HighlightViewHolder, HighlightItem> adapter = new HighlightsAdapter(this::onHighlightClicked);
		BaseHolderAdapter.setup(highlightsView, adapter, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		adapter.setItems(highlights);
	}

	/**
	 * On highlight clicked.
	 *
	 * @param highlightItem highlight data
	 */
	private void onHighlightClicked(final HighlightItem highlightItem, final int position) {
		presenter.onHighlightClick(highlightItem);
	}

	@Override
	public void openWebLink(final String query) {
		// The query is parsed as a URI and opened with ACTION_VIEW.
		startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(query)));
	}

	@Override
	public void showBookmarksEditDialog() {
		if (addMenuDialog == null) {
			addMenuDialog = new AddMenuItemDialogFragment();
			addMenuDialog.setListener(bookmarksFragment);
		}
		// Returns without showing when the activity is gone or finishing, the fragment is
		// detached, or the dialog is already added, since showing an added fragment again would
		// fail.
		if (getActivity() == null || getActivity().isFinishing()
				|| !isAdded() || addMenuDialog == null || addMenuDialog.isAdded()) {
			return;
		}
		// This tag must match the lookup in onCreateView so a restored dialog gets its listener
		// back.
		addMenuDialog.show(getActivity().getSupportFragmentManager(), "DIALOG_ADD_MENU_ITEM");
	}

	/**
	 * The host is cast to MainActivity, so any other host throws ClassCastException here.
	 */
	@Override
	public void showFavoritesActivity() {
		((MainActivity) getActivity()).selectMenuItem(NavigationMenuItemType.FAVORITES, AnalyticsHelper.FromType.BOOKMARKS);
	}

	@Override
	public void showUnknownHighlightTypeUpdateNeeded() {
		showToast(R.string.start_intent_error_message);
	}

	@Override
	public void handleDeepLink(final Uri uri) {
		// Marks the link as coming from highlights before the router builds the intent.
		final Uri toOpen = AppLinkRouter.appendFromParam(uri, AnalyticsHelper.FromType.HIGHLIGHTS);
		startIntentSafely(AppLinkRouter.createIntentForUri(getContext(), toOpen));
	}

	private void startIntentSafely(final Intent intent) {
		// When LinkOpener reports that nothing was started, the user sees the update-needed toast.
		if (!LinkOpener.tryStartActivity(getContext(), intent)) {
			showUnknownHighlightTypeUpdateNeeded();
		}
	}
}
