/*
 * Shows one news item in a scrolling list, lets the reader share it to social networks and add
 * conference dates from it to the device calendar, and reports opening, sharing, reading time and
 * calendar use to analytics. onCreate wires the views and, on a first launch, requests the full
 * item by id; on a configuration change it reuses the adapter handed back by
 * onRetainCustomNonConfigurationInstance. Reading time is kept in two fields: onResume stamps a
 * start time, and onStop folds the elapsed span into the running total, which onSaveInstanceState
 * carries across recreation and onDestroy reports. Calendar insertion runs through a day-choice
 * dialog whose checked flags are indexed like the conference's date list.
 */
package ru.torlenia.activities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.CalendarContract;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ru.torlenia.R;
import app.core.AnalyticsHelper;
import ru.torlenia.common.AppUtils;
import ru.torlenia.common.ErrorReporter;
import ru.torlenia.common.Logger;
import ru.torlenia.common.RecyclerDividerDecoration;
import app.core.AnalyticsHelper.FromType;
import ru.torlenia.common.SocialHelper;
import ru.torlenia.fragments.SocialShareFragment;
import ru.torlenia.fragments.dialogs.DialogHelper;
import ru.torlenia.models.NewsData;
import ru.torlenia.models.conference.Conference;
import ru.torlenia.models.conference.ConferenceDates;
import ru.torlenia.network.FileDownloader;
import ru.torlenia.views.FABScrollBehavior;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class NewsActivity extends NavigationActivity implements View.OnClickListener {
	private RecyclerView recyclerView;
	/**
	 * Holds the item being shown; share, calendar and reading-time reporting all read its news
	 * data.
	 */
	NewsItem newsHolder;
	NewsListAdapter adapter;
	ImageLoader imageLoader;
	private RequestQueue requestQueue;

	FloatingActionButton shareButton;
	View shareContainer;
	Toolbar footerToolbar;
	DialogHelper errorLogger;
	private boolean isStarted = false;
	/**
	 * Conference waiting for the calendar permission result; onRequestPermissionsResult reopens
	 * the day dialog for it.
	 */
	Conference pendingEventSet;
	boolean calendarAccessGranted = false;
    /**
     * Time of the latest resume, or -1 while stopped; getElapsedReadingTime is only meaningful
     * while it is set.
     */
    private long startTimeMs = -1;
    /**
     * Reading time accumulated over earlier resume-to-stop spans, in milliseconds.
     */
    private long readingTimeMs = 0;

    /**
     * Adds the current running span to the saved total, e.g. 5000 ms saved plus a resume 3000 ms
     * ago gives 8000.
     */
    private long getElapsedReadingTime() {
        return readingTimeMs + (System.currentTimeMillis() - startTimeMs);
    }

	static void logReadToEnd(NewsActivity activity, NewsData news) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("id", String.valueOf(news.id));
		parameters.put("name", String.valueOf(news.title));
		AnalyticsHelper.getInstance().sendEvent("news_read_to_end", parameters);
	}

	static void logShared(NewsActivity activity, NewsData news, int provider) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("id", String.valueOf(news.id));
		parameters.put("name", news.title);
		parameters.put("provider", String.valueOf(provider));
		AnalyticsHelper.getInstance().sendEvent("news_item_shared", parameters);
	}

	/**
	 * Index i of itemsChecked must match index i of conference.dates, since the dialog built its
	 * rows from that list in the same order. Each checked date becomes its own event insert, and
	 * its range is appended to selectedDates as "start - end / ". The toast and the analytics
	 * event are sent no matter how many days were checked.
	 */
	static void addEventsToCalendar(NewsActivity activity, Conference conference, boolean[] itemsChecked, long calendarId) {
		String selectedDates = "";
		for (int i = 0; i < itemsChecked.length; i++) {
			if (itemsChecked[i]) {
				ConferenceDates dates = (ConferenceDates) conference.dates.get(i);
				selectedDates = selectedDates + dates.start.format("DD.MM.YYYY hh:mm", Locale.getDefault()) + " - "
						+ dates.end.format("DD.MM.YYYY hh:mm", Locale.getDefault()) + " / ";
				ContentResolver contentResolver = activity.getContentResolver();
				ContentValues values = new ContentValues();
				// Start and end times are read in the conference's own offset, the same one the
				// stored event zone below is built from.
				TimeZone conferenceZone = TimeZone.getTimeZone("GMT" + dates.gmtOffset);
				values.put("dtstart", Long.valueOf(dates.start.getMilliseconds(conferenceZone)));
				values.put("dtend", Long.valueOf(dates.end.getMilliseconds(conferenceZone)));
				values.put("title", conference.title);
				values.put("description", conference.shortDescription + "\n" + conference.description);
				values.put("calendar_id", Long.valueOf(calendarId));
				values.put("eventTimezone", "GMT" + dates.gmtOffset);
				values.put("eventLocation", conference.location);
				// Each insert is handed to CalendarInsertHandler with token 5 and no cookie, one
				// per checked date.
				new CalendarInsertHandler(contentResolver).startInsert(5, null, CalendarContract.Events.CONTENT_URI, values);
			}
		}
		Toast.makeText(activity, "Мероприятия добавлены", Toast.LENGTH_LONG).show();
		NewsData news = activity.newsHolder.news;
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("id", String.valueOf(news.id));
		parameters.put("name", news.title);
		AnalyticsHelper.getInstance().sendEvent("news_add_event", parameters);
		// Drop the trailing separator
		String selectedDatesText = selectedDates.length() >= 3
				? selectedDates.substring(0, selectedDates.length() - 3) : selectedDates;
		ErrorReporter.getInstance().sendNewsEvent("calendar", activity.newsHolder.news.id, selectedDatesText);
	}

	/**
	 * Builds one row per conference date, formatted as start date and time with the end time, and
	 * starts every row checked so all days are added unless the user clears some. The same
	 * itemsChecked array is shared by the choice and confirm listeners, which is how toggles reach
	 * addEventsToCalendar.
	 */
	private void setBackPressListener(Conference conference) {
		String[] items;
		boolean[] itemsChecked;
		ArrayList<String> itemList = new ArrayList<String>();
		for (ConferenceDates dates : (List<ConferenceDates>) conference.dates) {
			itemList.add(dates.start.format("DD.MM.YY h:mm-") + dates.end.format("h:mm"));
		}
		items = itemList.toArray(new String[itemList.size()]);
		itemsChecked = new boolean[itemList.size()];
		Arrays.fill(itemsChecked, true);
		new AlertDialog.Builder(this, R.style.DialogStyle)
				.a(AppUtils.createDialogTitle(this, "Выберите дни мероприятия, которые необходимо добавить в календарь"))
				.a(items, itemsChecked, new NewsDayChoiceListener(this, itemsChecked))
				.b("ОТМЕНА", new NewsDialogCancelListener(this))
				.a("ДОБАВИТЬ", new NewsDaysConfirmListener(this, itemsChecked, conference))
				.c();
	}

	static boolean markCalendarAccessGranted(NewsActivity activity, boolean granted) {
		activity.calendarAccessGranted = true;
		return true;
	}

	static void showAddToCalendarDialog(NewsActivity activity, Conference conference) {
		activity.setBackPressListener(conference);
	}

	static boolean hasStarted(NewsActivity activity) {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SocialHelper sees the result before the superclass and before the social fragment looked
		// up by tag.
		SocialHelper.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		Fragment socialFragment = getSupportFragmentManager().a("SocialIntegrationMain.SOCIAL_NETWORK_TAG");
		if (socialFragment != null) {
			try {
				socialFragment.onActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
				// A failure inside the fragment's result handling closes any progress dialog
				// instead of propagating.
				errorLogger.dismissProgress(); e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	public void onClick(View v) {
		// Provider code passed to the share dialog
		int socialNetwork = -1;
		switch (v.getId()) {
			case R.id.btn_facebook: socialNetwork = 4; break;
			case R.id.btn_google: socialNetwork = 3; break;
			// This network goes through SocialHelper.authorize and skips the share dialog
			// entirely.
			case R.id.btn_odnoklassniki: SocialHelper.authorize(this, newsHolder.news.title, newsHolder.url); return;
			case R.id.btn_twitter: socialNetwork = 1; break;
			case R.id.btn_vk: socialNetwork = 5; break;
		}
		SocialShareFragment dialog = SocialShareFragment.newShareInstance(2, newsHolder.news.title, newsHolder.url, newsHolder.news.primaryImageUrl, socialNetwork);
		dialog.setListener(new NewsShareCallback(this, socialNetwork, dialog));
		dialog.show(getSupportFragmentManager(), "");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View shareContainer = layoutInflater.inflate(R.layout.activity_news, null, false);
		// The content view is inserted at index 0 of the drawer layout rather than set directly.
		drawerLayout.addView(shareContainer, 0);

		errorLogger = new DialogHelper(this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		drawerEnabled = false;
		toolbar.setNavigationOnClickListener(new NewsCloseClickListener(this));
		a(toolbar);
		d().a(true);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_w);

		this.shareContainer = shareContainer;

		NewsData news = getIntent().getParcelableExtra("news");
		// Without a "news" extra the setup stops here, leaving recyclerView null;
		// onSaveInstanceState checks for that.
		if (news == null) {
			return;
		}
		shareButton = (FloatingActionButton) findViewById(R.id.fab_share);
		shareButton.setOnClickListener(new NewsFabClickListener(this));

		footerToolbar = (Toolbar) findViewById(R.id.toolbar_footer);
		footerToolbar.findViewById(R.id.btn_facebook).setOnClickListener(this);
		footerToolbar.findViewById(R.id.btn_vk).setOnClickListener(this);
		footerToolbar.findViewById(R.id.btn_odnoklassniki).setOnClickListener(this);
		footerToolbar.findViewById(R.id.btn_google).setOnClickListener(this);
		footerToolbar.findViewById(R.id.btn_twitter).setOnClickListener(this);


		requestQueue = android.support.v4.os.a_2.g();

		NetworkImageView primaryImage = (NetworkImageView) findViewById(R.id.image);
        imageLoader = android.support.v4.os.a_2.f();
        primaryImage.setImageUrl(news.primaryImageUrl, imageLoader);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		recyclerView.setHasFixedSize(false);
		recyclerView.addItemDecoration(new RecyclerDividerDecoration(getResources(), 0.0F));

		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// A fresh start builds the item and adapter; a restore takes the adapter retained across
		// the configuration change and recovers the item, scroll state, share-panel state and
		// reading time from it and the bundle.
		if (savedInstanceState == null) {
			newsHolder = new NewsItem(this, news);
			adapter = new NewsListAdapter(this, this, newsHolder);
		} else {
			adapter = (NewsListAdapter) getLastCustomNonConfigurationInstance();
			newsHolder = adapter.getFullNewsItem();
			layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("state.layout.manager"));
			boolean isShareOpen = savedInstanceState.getBoolean("state.is.shared.open");
			readingTimeMs = savedInstanceState.getLong("state.reading.time");
			// The footer of share buttons and the floating share button are shown one at a time.
			footerToolbar.setVisibility(isShareOpen ? View.VISIBLE : View.GONE);
			shareButton.setVisibility(isShareOpen ? View.GONE : View.VISIBLE);
		}
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// The scroll listener receives the news data and the layout manager, both needed for
		// logReadToEnd.
		recyclerView.setOnScrollListener(new NewsPerusalScrollListener(this, layoutManager, news));
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
		params.a(new FABScrollBehavior(footerToolbar));
		recyclerView.setLayoutParams(params);

		if (savedInstanceState == null) {
			// Content is fetched only on a first start, by path "news/" plus id, e.g. id 42
			// requests "news/42".
			String newsUrl = "news/" + String.valueOf(news.id);
			HashMap<String, String> parameters = new HashMap<String, String>();
			FileDownloader.enqueueGet(requestQueue, newsUrl, parameters, new NewsContentResponseListener(this), new NewsContentErrorListener(this));
			String startFrom = getIntent().getStringExtra("param.start_from");
			// Enum valueOf throws if the extra names no FromType constant; a missing extra falls
			// back to DIRECT_FROM_LIST.
			FromType screenSource = startFrom == null ? null : FromType.valueOf(startFrom);
			if (screenSource == null) {
				screenSource = FromType.DIRECT_FROM_LIST;
			}
			Map<String, String> parameters2 = new HashMap<String, String>();
			parameters2.put("id", String.valueOf(news.id));
			parameters2.put("name", news.title);
			parameters2.put("from", screenSource.toString());
			AnalyticsHelper.getInstance().sendEvent("news_item_open", parameters2);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_news, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
        // onStop has already folded the last span into readingTimeMs, so whole seconds are
        // reported, e.g. 8999 ms gives 8; nothing is sent unless the item has statistics enabled.
        if(newsHolder != null && newsHolder.news.statisticsEnabled) {
            ErrorReporter.getInstance().sendNewsEvent("time", newsHolder.news.id, String.valueOf(readingTimeMs / 1000));
            NewsData news = newsHolder.news;
            Long readingTimeMs = this.readingTimeMs;
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("id", String.valueOf(news.id));
            parameters.put("name", String.valueOf(news.title));
            parameters.put("time_sec", String.valueOf(readingTimeMs / 1000));
            AnalyticsHelper.getInstance().sendEvent("news_reading_time", parameters);
            Logger.logDebug("news time statistics ");
        }
        super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		int id = item.getItemId();

		if (id == R.id.menu_change_font) {
			// Changing text size clears the adapter's cache before the event is logged.
			adapter.clearCache();
			AnalyticsHelper.getInstance().logEvent("news_change_text_size");
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 17 with a granted first result reopens the day dialog for the pending
		// conference; anything else shows the permission toast.
		if (requestCode == 17 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			setBackPressListener(pendingEventSet);
		} else {
			Toast.makeText(this, "Необходимо разрешение \"Календарь\"", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		startTimeMs = System.currentTimeMillis();

		Logger.logDebug("onResume() News mNewsStartedAtTime =" + startTimeMs + "/mNewsReadingTimeMs" + readingTimeMs);
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// The adapter survives configuration changes and is read back in onCreate.
		return adapter;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (recyclerView == null) {
			return;
		}
		outState.putParcelable("state.layout.manager", recyclerView.getLayoutManager().onSaveInstanceState());
		outState.putBoolean("state.is.shared.open", footerToolbar.getVisibility() == View.VISIBLE);
        // While stopped the saved total is already complete; while running the live span is added
        // in.
        outState.putLong("state.reading.time", startTimeMs == -1 ? readingTimeMs : getElapsedReadingTime());
	}

	@Override
	protected void onStop() {
        // Must run before the reset to -1, since getElapsedReadingTime reads startTimeMs.
        readingTimeMs = getElapsedReadingTime();
        startTimeMs = -1;
        Logger.logDebug("onStop() News mNewsStartedAtTime =" + startTimeMs + "/mNewsReadingTimeMs" + readingTimeMs);
		super.onStop();
	}
}
