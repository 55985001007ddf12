/*
 * Shows a swiping carousel of news items that scrolls itself. onCreateView wires the pager,
 * adapter and page indicator, and onActivityCreated then either restores the saved items and
 * position or asks "news/carousel" for the first six items of the user's specialization. The
 * static onCarouselLoaded turns the response into NewsData and calls showPage. showPage starts the
 * auto-scroll timer the first time it runs, and onStart and onStop re-arm or cancel that timer.
 * Each page the indicator selects sends an analytics event, plus a "show" statistic when the
 * item's flag allows it.
 */
package ru.torlenia.fragments.news;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.torlenia.R;
import ru.torlenia.activities.NavigationActivity;
import ru.torlenia.adapters.NewsPagerAdapter;
import app.core.AnalyticsHelper;
import ru.torlenia.common.ErrorReporter;
import ru.torlenia.common.Logger;
import ru.torlenia.models.NewsData;
import ru.torlenia.models.UserPrefs;
import ru.torlenia.network.FileDownloader;
import ru.torlenia.views.CirclePagerIndicator;
import ru.torlenia.views.LoadingOverlay;
import ru.torlenia.views.OnIndexSelectedListener;

/**
 * Carousel fragment in news tab
 */
public class CarouselNewsFragment extends Fragment implements OnIndexSelectedListener {
	public ViewPager pager;
	NewsPagerAdapter adapter;
	private CirclePagerIndicator pageIndicator;
	/**
	 * Supplies the specialization id that loadNews sends to the server.
	 */
	private UserPrefs specialization;
	private ImageLoader imageLoader;
	private RequestQueue requestQueue;
	private View.OnTouchListener touchListener;
	Handler handler;
	Runnable autoScrollRunnable;
	/**
	 * Delay in milliseconds between auto-scroll posts, since Handler.postDelayed takes
	 * milliseconds.
	 */
	int autoScrollDelay = 8000;
	/**
	 * Created only in onActivityCreated, so loadNews must not run before that point.
	 */
	LoadingOverlay carouselHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_carousel_news, container, false);

		requestQueue = android.support.v4.os.a_2.g();
		imageLoader = android.support.v4.os.a_2.f();
		// setup views
		pager = (ViewPager) view.findViewById(R.id.news_pager);
		pageIndicator = (CirclePagerIndicator) view.findViewById(R.id.news_page_indicator);

		// Uses the expanded layout when the host reports a tablet; the cast throws
		// ClassCastException unless the host is a NavigationActivity.
		adapter = new NewsPagerAdapter(getActivity(), imageLoader);
		adapter.setExpanded(((NavigationActivity)getActivity()).isTablet());
		pager.a(adapter);

		touchListener = new CarouselTouchListener(this);

		pager.setOnTouchListener(touchListener);

		// The indicator calls onIndexSelected on this fragment.
		pageIndicator.setIndexListener(this);

		specialization = UserPrefs.getInstance(getContext());

		return view;
    }

	@Override
	public void onDetach() {
		super.onDetach();

		// reset the support library's private child fragment manager
		try {
			// Looks up the private field by its string name and sets it to null; if Fragment has
			// no such field, the checked exception is rethrown unchecked and onDetach fails.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// add loading indicator
		carouselHelper = new LoadingOverlay(getActivity(), getView());
		carouselHelper.setAnchorView(pager);
		// The retry listener holds this fragment, so a retry can call back into it.
		carouselHelper.addRetryListener(new CarouselReloadListener(this));

		// check savedInstanceState
		if (savedInstanceState != null && (ArrayList<NewsData>) savedInstanceState.getParcelableArrayList("state.carousel.items") != null) {
			ArrayList<NewsData> items = (ArrayList<NewsData>) savedInstanceState.getParcelableArrayList("state.carousel.items");
			adapter.setNewsLooped(items, true);
			showPage(savedInstanceState.getInt("state.carousel.position"));
		} else {
			loadNews();
		}

	}

	/**
	 * Shows the loading state first, then enqueues an uncached GET; the response and error
	 * listener objects receive this fragment so they can update it.
	 */
	final void loadNews() {
		carouselHelper.showLoading();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("specialization", specialization.getSpecializationId());
		// Asks for page 1 with up to 6 items per page.
		params.put("page", 1);
		params.put("per", 6);

		FileDownloader.enqueueGetUncached(requestQueue, "news/carousel", params, new CarouselResponseListener(this), new CarouselErrorListener(this), false);
	}

	/**
	 * Static and given the fragment explicitly; a missing required key (such as "heading", "id",
	 * "sid" or "premium") throws JSONException, which drops the whole batch before the adapter is
	 * touched.
	 */
	static void onCarouselLoaded(CarouselNewsFragment fragment, JSONObject response) throws JSONException {
		ArrayList<NewsData> newsList = new ArrayList<NewsData>();
		JSONArray data = response.getJSONArray("data");
		for (int index = 0; index < data.length(); index++) {
			JSONObject json = data.getJSONObject(index);
			NewsData item = new NewsData();
			item.title = json.getString("heading");
			// The image path from the server is appended to the base from the
			// "ru.torlenia.api.url" system property, or to the default base when that property is
			// unset.
			item.imageUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + json.getString("primary_image_url");
			item.thumbnailUrl = System.getProperty("ru.torlenia.api.url", "http://portal.example") + json.getString("thumb_image_url");
			item.id = json.getInt("id");
			item.publicationDate = json.getString("human_publication_date");
			// The statistics flags are optional, so an absent key leaves the NewsData default.
			if (json.has("share_statistics"))
				item.shareStatistics = json.getBoolean("share_statistics");
			if (json.has("time_statistics"))
				item.timeStatistics = json.getBoolean("time_statistics");
			if (json.has("show_statistics"))
				item.showStatistics = json.getBoolean("show_statistics");
			if (json.has("perusal_statistics"))
				item.perusalStatistics = json.getBoolean("perusal_statistics");
			if (json.has("source_statistics"))
				item.sourceStatistics = json.getBoolean("source_statistics");
			item.sid = json.getString("sid");
			item.premium = json.getBoolean("premium");

			// the server sends empty or "null" text for missing values
			String imageCaption = json.getString("image_caption");
			// Caption and lead both end up as null for an empty string or for "null"; content is
			// stored as received.
			if (TextUtils.isEmpty(imageCaption) || imageCaption.equals("null"))
				imageCaption = null;
			item.imageCaption = imageCaption;
			String lead = json.getString("lead");
			if (TextUtils.isEmpty(lead) || lead.equals("null"))
				lead = null;
			item.lead = lead;
			item.content = json.getString("content");
			newsList.add(item);
		}

		// An empty response leaves the adapter unchanged and skips showPage, so auto-scroll does
		// not start.
		if (!newsList.isEmpty()) {
			fragment.adapter.setNews(newsList);
			fragment.showPage(1);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the adapter's list and the value of pager.b() under the keys that
		// onActivityCreated reads.
		outState.putParcelableArrayList("state.carousel.items", adapter.getNewsList());
		outState.putInt("state.carousel.position", pager.b());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The handler exists only after showPage has run once; removing the callbacks before
		// posting keeps repeated onStart calls from queuing two runnables.
		if (handler != null) {
			handler.removeCallbacks(autoScrollRunnable);
			handler.postDelayed(autoScrollRunnable, autoScrollDelay);
		}
	}

	@Override
	public void onStop() {
		// Cancels pending scrolls while stopped; onStart posts them again.
		if (handler != null)
			handler.removeCallbacks(autoScrollRunnable);
		super.onStop();
	}

	/**
	 * Sets the pager position and then re-binds the indicator to the pager; later calls only do
	 * this, because the timer is created once.
	 */
	final void showPage(int position) {
		pager.b(position);
		pageIndicator.setViewPager(pager);

		// The null check keeps a single handler and runnable for the fragment's lifetime.
		if (autoScrollRunnable == null) {
			handler = new Handler();
			autoScrollRunnable = new CarouselAutoScrollRunnable(this);
			handler.postDelayed(autoScrollRunnable, autoScrollDelay);
		}
	}

	@Override
	public final void onIndexSelected(int position) {
		// The position indexes straight into the adapter's list, so a value outside the list
		// throws.
		NewsData item = (NewsData) adapter.getNewsList().get(position);
		HashMap<String, String> eventParameters = new HashMap<String, String>();
		eventParameters.put("id", String.valueOf(item.id));
		eventParameters.put("name", item.title);
		AnalyticsHelper.getInstance().sendEvent("news_corusel_showed", eventParameters);

		// The server decides per item, through showStatistics, whether a show is reported.
		if (item.showStatistics) {
			ErrorReporter.getInstance().sendNewsEvent("show", item.id);
			Logger.logDebug("show news statistics");
		}
	}


}
