/*
 * Shows one stored book as a swipeable image pager and lets the user bookmark pages, switch to
 * full screen and open the contents screen. onCreateView loads the book from storage by the id in
 * the arguments and opens it at a one-based page. Bookmarks are one-based page-number strings,
 * kept both in book.bookMarks and, through toggleBookmarkInDb, in the storage. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, lets other screens jump to a
 * page or edit the in-memory bookmark set. The toolbar bookmark icon is refreshed whenever the
 * pager scroll state changes, and the back key leaves full screen before it goes back in the
 * activity.
 */
package femb;

import ui.adapters.BookPagerAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AnalyticsHelper;
import app.core.FembBookStorage;
import app.core.ViewUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import ru.torlenia.R;
import ru.torlenia.activities.femb.FembReaderActivity;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.views.ImageViewPager;

public class FembBookFragment extends Fragment {

	private FembBookStorage repository;
	private ImageViewPager pager;
	/**
	 * Loaded in onCreateView; the receiver and the bookmark methods dereference it, so they depend
	 * on the view having been created.
	 */
	private FembBook book;

	/**
	 * Flipped only by toggleFullScreen; handleKeyEvent reads it to decide whether back leaves full
	 * screen or goes back.
	 */
	private boolean fullScreen = false;
	/**
	 * Null until the options menu is built, which is why setBookmarkIcon checks it before changing
	 * the icon.
	 */
	private MenuItem bookmarkItem;
	/**
	 * The last bookmark snackbar shown, kept so it can be dismissed when the fragment is hidden or
	 * destroyed.
	 */
	private Snackbar snackbar;
	/**
	 * Handles change_book_state broadcasts whose extras carry an action code and a one-based
	 * book_page: 0 removes that page from the bookmarks, 1 jumps the pager to it, 2 adds it.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("change_book_state")) {
				Logger.t("FembBookFragment").d("notification change book state action");

				Bundle b = intent.getExtras();
				int action = b.getInt("action");
				// book_page is one-based, like the strings in bookMarks, so page 5 becomes pager
				// item 4 when jumping.
				int page = b.getInt("book_page");

				if (action == 0) {
					// remove bookmark
					Logger.t("FembBookFragment").d("remove bookmark");
					// Only the in-memory set changes here; the storage is not called.
					book.bookMarks.remove(String.valueOf(page));

				} else if (action == 1) {
					// go to page
					pager.setCurrentItem(page - 1, false);
				} else if (action == 2) {
					// add bookmark
					book.bookMarks.add(String.valueOf(page));
				}
			}
		}
	};

	public FembBookFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration lasts from onCreate to onDestroy, so broadcasts still arrive while the
		// fragment is hidden behind the details screen.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
				new IntentFilter("change_book_state"));
	}

	/**
	 * goPage is a one-based page number; onCreateView reads bookPage with a default of -1, which
	 * opens the first page.
	 */
	public static FembBookFragment newInstance(String bookId, int goPage) {
		FembBookFragment fragment = new FembBookFragment();
		Bundle args = new Bundle();
		args.putString("bookId", bookId);
		args.putInt("bookPage", goPage);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first leaves only this fragment's book menu items at this point.
		menu.clear();
		inflater.inflate(R.menu.femb_book_menu, menu);

		// The icon can be set only once the item exists, so the current page's state is applied
		// right after inflating.
		bookmarkItem = menu.findItem(R.id.action_add_mark);
		updateBookmarkIcon();

		super.onCreateOptionsMenu(menu, inflater);
	}

	// set bookmark icon
	private void updateBookmarkIcon() {
		boolean isBookmark = isBookmarked();
		setBookmarkIcon(isBookmark);
	}

	private void setBookmarkIcon(boolean isBookmark) {
		if (bookmarkItem != null)
			bookmarkItem.setIcon(isBookmark
					? R.drawable.ic_bkmrk_w        // page is bookmarked
					: R.drawable.ic_addbkmrk_w);    // page is not bookmarked
	}

	/**
	 * Puts the contents and bookmarks screen for this book in R.id.container in place of the
	 * reader and records the transaction on the back stack, so back returns to the reader.
	 */
	private void openDetailsFragment() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();

		ft.hide(this);

		ft.replace(R.id.container, FembDetailsFragment.newInstance(book.id), "femb_details");
		ft.addToBackStack(null);
		ft.addToBackStack("");
		ft.commit();
	}

	/**
	 * Run by the snackbar's Undo action; isBookMarked is the state the tap just set, so the icon
	 * and storage are set to its opposite, restoring the earlier state.
	 */
	private void undoBookmarkToggle(boolean isBookMarked, View view) {
		setBookmarkIcon(!isBookMarked);
		toggleBookmarkInDb(!isBookMarked);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called.
		setHasOptionsMenu(true);

		repository = FembBookStorage.getInstance(getContext());

		pager = (ImageViewPager) inflater.inflate(R.layout.fragment_book_femb, container, false);

		String bookId = getArguments().getString("bookId");
		int goPage = getArguments().getInt("bookPage", -1);

		book = repository.getBook(bookId);

		updateTitle(book);

		BookPagerAdapter adapter = new BookPagerAdapter(getActivity(), book);
		pager.setAdapter(adapter);

		// Page numbers are one-based and pager items zero-based: goPage 3 opens item 2, while -1
		// opens item 0.
		if (goPage == -1)
			pager.setCurrentItem(0);
		else
			pager.setCurrentItem(goPage - 1);

		final FembBookFragment ctx = this;
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Runs on every scroll state change, including when a swipe settles on a new page,
				// so the icon follows the current page.
				ctx.updateBookmarkIcon();
			}
		});
		return pager;
	}

	@Override
	public void onDestroy() {

		if (snackbar != null) snackbar.dismiss();

		// Matches the registration in onCreate.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		// The bookmark snackbar goes away when the reader is hidden, for example behind the
		// details screen.
		if (hidden) {
			if (snackbar != null) snackbar.dismiss();
		}

		super.onHiddenChanged(hidden);
	}

	/**
	 * Uses the author as the activity title, and the book title when the author is null or empty.
	 */
	private void updateTitle(FembBook book) {
		String title;

		if (book.author != null && !book.author.isEmpty()) {
			title = book.author;
		} else {
			title = book.title;
		}

		getActivity().setTitle(title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_toc:
				openDetailsFragment();
				return true;

			case R.id.action_add_mark:
				showBookmarkSnackbar();
				return true;

			case R.id.action_full_screen:
				toggleFullScreen();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The two window flags exclude each other, so each branch adds one and clears the other.
	 */
	private void setFullScreenFlags(boolean isFullscreen) {
		if (isFullscreen) {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Flips the state, notifies the host activity, which must be a FembReaderActivity, applies the
	 * window flags and tells the pager adapter its data changed.
	 */
	public void toggleFullScreen() {
		fullScreen = !fullScreen;

		// Only entering full screen is logged.
		if (fullScreen)
			AnalyticsHelper.getInstance2().logEvent("femb_book_open_full_screen");


		((FembReaderActivity) getActivity()).onFullScreenToggled();
		setFullScreenFlags(fullScreen);

		pager.getAdapter().notifyDataSetChanged();
	}

	private void showBookmarkSnackbar() {
		// The new state after the tap: the negation of whether the current page is bookmarked now.
		final boolean isBookMarked = !isBookmarked();

		setBookmarkIcon(isBookMarked);
		toggleBookmarkInDb(isBookMarked);

		// The icon and storage have already changed; the snackbar only reports it and offers undo.
		snackbar = Snackbar
				.make(pager, isBookMarked ? R.string.fragment_femb_bookmark_bookmark_added_message
						: R.string.fragment_femb_bookmark_bookmark_removed_message, Snackbar.LENGTH_LONG)
				.setAction(R.string.snackbar_action_add_to_fav_undo, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						undoBookmarkToggle(isBookMarked, view);
					}
				})
				.addCallback(new Snackbar.Callback() {
					@Override
					public void onShown(Snackbar snackbar) {
						super.onShown(snackbar);

					}

					@Override
					public void onDismissed(Snackbar snackbar, int event) {

					}
				});

		ViewUtils.displaySnackbar(snackbar);
	}

	public boolean isBookmarked() {

		// Pager item 0 becomes the string "1", the form stored in bookMarks.
		String current = String.valueOf(pager.getCurrentItem() + 1);
		boolean isBookMarked = book.bookMarks.contains(current);

		return isBookMarked;
	}

	/**
	 * The cached book and the storage get the same one-based page string, so isBookmarked sees the
	 * change without reloading.
	 */
	private void toggleBookmarkInDb(boolean isBookMarked) {

		Logger.t("FembBookFragment").d("toggleBookMarkInDb");

		if (isBookMarked) {
			book.bookMarks.add(String.valueOf(pager.getCurrentItem() + 1));
			repository.addBookmark(book.id, String.valueOf(pager.getCurrentItem() + 1));
			AnalyticsHelper.getInstance2().logEvent("femb_book_add_bookmark");
		} else {
			book.bookMarks.remove(String.valueOf(pager.getCurrentItem() + 1));
			repository.removeBookmark(book.id, String.valueOf(pager.getCurrentItem() + 1));
		}

	}

	/**
	 * Acts on key release only, so one back press is handled once; other keys and press events
	 * return false and keep their default handling.
	 */
	private boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (fullScreen) toggleFullScreen();
				else getActivity().onBackPressed();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The view must be focusable and focused to get key events through the listener set below.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();

		final FembBookFragment ctx = this;
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				return ctx.handleKeyEvent(view, keyCode, event);
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
