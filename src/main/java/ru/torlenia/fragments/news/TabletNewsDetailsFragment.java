/*
 * Shows a single news article on a tablet. showArticle fills the header and shows a progress bar;
 * openNews then stores the loaded NewsData, logs the open and fills the body, caption, source,
 * lead, event button and related list. Reading time is readingTimeMillis plus the span since
 * openTime: onResume and openNews start the clock, and onStop folds the span into the total and
 * sets openTime to -1 to mark it stopped. The totals go to ErrorReporter and AnalyticsHelper when
 * a new article replaces the current one and in onDestroy. The article, footer visibility and
 * reading time survive recreation through the saved Bundle.
 */
package ru.torlenia.fragments.news;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.torlenia.R;
import ru.torlenia.activities.NavigationActivity;
import ru.torlenia.adapters.NewsAdapter;
import app.core.AnalyticsHelper;
import ru.torlenia.common.AppUtils;
import ru.torlenia.common.ErrorReporter;
import ru.torlenia.common.FontSizeManager;
import ru.torlenia.common.Logger;
import ru.torlenia.common.RecyclerDividerDecoration;
import app.core.AnalyticsHelper.FromType;
import ru.torlenia.common.SocialHelper;
import ru.torlenia.common.SourceLinkMovementMethod;
import ru.torlenia.fragments.SocialShareFragment;
import ru.torlenia.fragments.dialogs.DialogHelper;
import ru.torlenia.models.NewsData;
import ru.torlenia.models.conference.Conference;
import ru.torlenia.models.conference.ConferenceDates;
import ru.torlenia.views.FABScrollBehavior;
import androidx.appcompat.app.AlertDialog;

// Подробный просмотр новости на планшете
public class TabletNewsDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Sent as the from value of the news_item_open event, so setSource has to be called before
     * openNews to take effect.
     */
    private FromType source = FromType.DIRECT_FROM_LIST;
    private ProgressBar progressBar;
    private TextView titleView, dateView, bodyView, leadView, captionView, sourceView;
    private NetworkImageView imageView;
    /**
     * Package-visible so listener classes such as OpenImageClickListener can read it; null until
     * openNews or a state restore sets it.
     */
    NewsData newsData;
    private RecyclerView relatedRecycler;
    Toolbar footerToolbar;
    FloatingActionButton shareFab;
    FontSizeManager textSizeManager;
    DialogHelper requestHelper;
    private Button notifyButton;

    /**
     * readingTimeMillis holds time already folded in by onStop; openTime is the start of the
     * running span, or -1 while no span is running.
     */
    private long readingTimeMillis = 0, openTime = -1;

    /**
     * Becomes true once openNews has filled the views; nothing in this class sets it back to
     * false.
     */
    boolean contentLoaded = false;

    /**
     * Only meaningful while openTime is not -1. For example, 40000 ms already folded in plus an
     * article resumed 20000 ms ago gives 60000.
     */
    private long getReadingTime() {
        return readingTimeMillis + (System.currentTimeMillis() - openTime);
    }

    @Override
    public void onRequestPermissionsResult(int id, String[] permissions,
                                           int[] grantResults) {

        // Only request code 17 with the first permission granted opens the date picker; any other
        // result, including a different request code, shows the toast.
        if (id == 17 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCalendarDialog(newsData.newsEvent);
        } else {
            Toast.makeText(getContext(), "Необходимо разрешение \"Календарь\"", Toast.LENGTH_LONG).show();
        }

    }

    private void showCalendarDialog(final Conference conference) {

        // One label is built per conference date, so each index lines up with conference.dates for
        // the later calendar insert.
        final List<String> eventDatesData = new ArrayList<>();

        for (ConferenceDates dates : (List<ConferenceDates>) conference.dates) {
            String startData = dates.start.format("DD.MM.YY h:mm-");
            String endData = dates.end.format("h:mm");
            eventDatesData.add(startData + endData);
        }

        // Every day starts checked. The same array instance reaches both the choice and the
        // confirm listeners, so whatever the choice listener writes into it is what the confirm
        // listener sees.
        final boolean checkedItems[] = new boolean[eventDatesData.size()];
        Arrays.fill(checkedItems, true);

        // Показываем диалоговое окно для выбора дат, которые нужно добавить в календарь
        new AlertDialog.Builder(getContext(), R.style.DialogStyle)
                .a(AppUtils.createDialogTitle(getContext(), "Выберите дни мероприятия, которые необходимо добавить в календарь"))
                .a(eventDatesData.toArray(new String[eventDatesData.size()]), checkedItems,
                        new DaysChoiceClickListener(TabletNewsDetailsFragment.this, checkedItems))
                .b("ОТМЕНА", new DialogCancelClickListener(TabletNewsDetailsFragment.this))
                .a("ДОБАВИТЬ", new DaysConfirmClickListener(TabletNewsDetailsFragment.this, checkedItems, conference))
                .c();
    }

    // Применить размеры текста ко всем текстовым полям, зависящим от настроек шрифта
    final void applyTextSizes() {

        // The title uses size step 2 from the manager, the lead step 1, and date, body, caption
        // and source step 0, all set in pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.getScaledSize(2));
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.getScaledSize(0));

        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.getScaledSize(0));
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.getScaledSize(0));
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.getScaledSize(0));
        leadView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.getScaledSize(1));
    }

    // Обновить содержимое статьи
    private void updateViews() {

        // A null content means the article text has not arrived yet, so only the progress state is
        // shown.
        if (newsData.content != null) {

            progressBar.setVisibility(View.GONE);
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setMovementMethod(LinkMovementMethod.getInstance());
            bodyView.setText(Html.fromHtml(newsData.content));

            if (newsData.imageCaption != null) {
                captionView.setText(Html.fromHtml(newsData.imageCaption));
                captionView.setVisibility(View.VISIBLE);
            } else {
                captionView.setVisibility(View.GONE);
            }

            // A null or empty source hides the source line entirely.
            if (newsData.source != null && newsData.source.length() > 0) {

                // With sourceStatistics set, link clicks go through SourceLinkMovementMethod,
                // which is given the article id and title; otherwise a plain LinkMovementMethod is
                // used.
                if (newsData.sourceStatistics) {
                    sourceView.setMovementMethod(
                            SourceLinkMovementMethod.withSource(newsData.id, newsData.title));
                } else {
                    sourceView.setMovementMethod(LinkMovementMethod.getInstance());
                }

                // The source URL is inserted into an HTML anchor as-is and rendered by
                // Html.fromHtml with a fixed label.
                String link = "<a href=\"" + newsData.source + "\">Источник информации</a>";
                sourceView.setText(Html.fromHtml(link));
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }

            if (newsData.lead != null) {
                leadView.setText(Html.fromHtml(newsData.lead));
                leadView.setVisibility(View.VISIBLE);
            } else {
                leadView.setVisibility(View.GONE);
            }

        } else {

            // Only the body and caption are hidden here; source and lead keep whatever visibility
            // showArticle or an earlier call left them with.
            progressBar.setVisibility(View.VISIBLE);

            bodyView.setVisibility(View.GONE);
            captionView.setVisibility(View.GONE);
        }

        // The calendar button needs an attached event and at least API 14, where the
        // CalendarContract provider used by addEventsToCalendar exists.
        if (newsData.newsEvent != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            notifyButton.setVisibility(View.VISIBLE);
            Drawable icon = AppUtils.tintDrawable(getContext(), R.drawable.ic_events_b, R.color.colorPrimaryDark);
            notifyButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            notifyButton.setOnClickListener(new CalendarPermissionClickListener(TabletNewsDetailsFragment.this));
        } else {
            notifyButton.setVisibility(View.GONE);
        }

    }

    /**
     * The time in milliseconds is sent as whole seconds, truncated: 65999 ms is reported as 65.
     */
    private static void logReadingTime(int newsId, String newsTitle, long time) {
        HashMap<String, String> data = new HashMap<>();
        data.put("id", String.valueOf(newsId));
        data.put("name", newsTitle);
        data.put("time_sec", String.valueOf(time / 1000));
        AnalyticsHelper.getInstance().sendEvent("news_reading_time", data);
    }

    // Статья дочитана до конца
    static void logReadToEnd(TabletNewsDetailsFragment fragment, int newsId, String newsTitle) {
        HashMap<String, String> data = new HashMap<>();
        data.put("id", String.valueOf(newsId));
        data.put("name", newsTitle);
        AnalyticsHelper.getInstance().sendEvent("news_read_to_end", data);
    }

    // Статьёй поделились в социальной сети
    static void logNewsShared(TabletNewsDetailsFragment fragment, int newsId, String newsTitle, int networkId) {
        // Concatenating with an empty string turns a null title into the text null instead of
        // putting a null value into the map.
        HashMap<String, String> data = new HashMap<>();
        data.put("id", String.valueOf(newsId));
        data.put("name", "" + newsTitle);
        data.put("provider", "" + String.valueOf(networkId));
        AnalyticsHelper.getInstance().sendEvent("news_item_shared", data);
    }

    /**
     * Static bridge that lets listener classes in this package reach the private
     * showCalendarDialog.
     */
    static void openCalendarDialog(TabletNewsDetailsFragment fragment, Conference conference) {
        fragment.showCalendarDialog(conference);
    }

    // Добавить выбранные дни мероприятия в календарь
    static void addEventsToCalendar(TabletNewsDetailsFragment fragment, Conference conference,
                                    boolean[] checkedItems, long calendarId) {
        // Checked indexes map one-to-one onto conference.dates, so checkedItems must come from
        // showCalendarDialog for this same conference.
        String datesText = "";
        for (int i = 0; i < checkedItems.length; i++) {
            if (checkedItems[i]) {
                ConferenceDates dates = (ConferenceDates) conference.dates.get(i);
                datesText = datesText + dates.start.format("DD.MM.YYYY hh:mm", Locale.getDefault()) + " - "
                        + dates.end.format("DD.MM.YYYY hh:mm", Locale.getDefault()) + " / ";

                ContentResolver resolver = fragment.getContext().getContentResolver();
                ContentValues values = new ContentValues();
                // The zone is built from the text GMT plus the date's offset; Java's
                // TimeZone.getTimeZone falls back to GMT when that ID cannot be parsed.
                TimeZone conferenceZone = TimeZone.getTimeZone("GMT" + dates.gmtOffset);
                values.put(CalendarContract.Events.DTSTART, dates.start.getMilliseconds(conferenceZone));
                values.put(CalendarContract.Events.DTEND, dates.end.getMilliseconds(conferenceZone));
                values.put(CalendarContract.Events.TITLE, conference.title);
                values.put(CalendarContract.Events.DESCRIPTION, conference.description + "\n" + conference.details);
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, "GMT" + dates.gmtOffset);
                values.put(CalendarContract.Events.EVENT_LOCATION, conference.location);
                // One insert is started for each checked day, with token 5 and the calendar id
                // supplied by the caller.
                new CalendarInsertHandler(resolver).startInsert(5, null, CalendarContract.Events.CONTENT_URI, values);
            }
        }

        // The toast appears whatever was checked, even when no day was.
        Toast.makeText(fragment.getContext(), "Мероприятия добавлены", Toast.LENGTH_LONG).show();

        // Убираем завершающий разделитель
        String datesSummary = datesText.length() >= 3 ? datesText.substring(0, datesText.length() - 3) : datesText;
        // fragment.newsData must be non-null here, since its id and title are read directly.
        ErrorReporter.getInstance().sendNewsEvent("calendar", fragment.newsData.id, datesSummary);

        int id = fragment.newsData.id;
        String newsTitle = fragment.newsData.title;
        HashMap<String, String> event = new HashMap<>();
        event.put("id", String.valueOf(id));
        event.put("name", "" + newsTitle);
        AnalyticsHelper.getInstance().sendEvent("news_add_event", event);
    }

    // Показать заголовок статьи и индикатор загрузки до получения её текста
    public final void showArticle(String imageUrl, String title, String dateText) {
        // Если прошлая статья ещё открыта, отправляем статистику времени её чтения
        if (newsData != null && newsData.timeStatistics && openTime != -1) {
            // getReadingTime is valid at this point because the enclosing check requires openTime
            // not to be -1.
            String stringValue = String.valueOf(getReadingTime() / 1000);
            ErrorReporter.getInstance().sendNewsEvent("time", newsData.id, stringValue);
            logReadingTime(newsData.id, newsData.title, getReadingTime());
            Logger.logDebug("tablet time statistics time=" + stringValue);
            // Only the accumulated part is cleared; openTime keeps running until openNews restarts
            // it for the new article.
            readingTimeMillis = 0;
        }

        titleView.setText(title);
        dateView.setText(dateText);

        // The image view is optional in the layout, so it is only updated when it exists.
        if (imageView != null)
            imageView.setImageUrl(imageUrl, android.support.v4.os.a_2.f());

        // Content views stay hidden behind the progress bar until openNews calls updateViews with
        // the loaded text.
        bodyView.setVisibility(View.GONE);
        captionView.setVisibility(View.GONE);
        sourceView.setVisibility(View.GONE);
        leadView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void setSource(FromType source) {
        this.source = source;
    }

    public final void openNews(NewsData newsData) {
        this.newsData = newsData;
        // Restarts the reading clock for this article; the previous article's total was already
        // sent by showArticle when time statistics were on.
        openTime = System.currentTimeMillis();

        // Логируем событие открытия статьи
        int id = this.newsData.id;
        String newsTitle = this.newsData.title;
        HashMap<String, String> event = new HashMap<>();
        event.put("id", String.valueOf(id));
        event.put("name", newsTitle);
        // Reports whatever setSource stored last, or the DIRECT_FROM_LIST default.
        event.put("from", source.toString());
        AnalyticsHelper.getInstance().sendEvent("news_item_open", event);

        // Обновляем виджеты внутри текущего фрагмента
        updateViews();

        // A null spotlight list hides the related section.
        showRelatedNews(this.newsData.spotlight);

        // Статья открыта, можно начинать подсчет времени
        contentLoaded = true;
    }

    /**
     * The related list may be absent from the layout, in which case nothing happens. The list is
     * cast to ArrayList, so it must be that type at runtime. Existing decorations are removed
     * before one divider is added, so repeated calls do not stack dividers.
     */
    private void showRelatedNews(List<NewsData> list) {
        if (relatedRecycler != null) {
            if (list != null) {
                relatedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                NewsAdapter adapter = new NewsAdapter(
                        getActivity(),
                        (ArrayList) list,
                        android.support.v4.os.a_2.f(),
                        relatedRecycler.getLayoutManager());
                adapter.setPadding((int) getResources().getDimension(R.dimen.one_news_spotlight_list_item_l_r_padding));
                adapter.setOpenFrom(3);
                adapter.setTablet(((NavigationActivity) getActivity()).isTablet());
                while (relatedRecycler.getItemDecorationCount() > 0) {
                    relatedRecycler.removeItemDecorationAt(0);
                }
                relatedRecycler.addItemDecoration(
                        new RecyclerDividerDecoration(
                                getResources(),
                                getResources().getDimension(R.dimen.one_news_spotlight_list_item_l_r_padding)));
                relatedRecycler.setHasFixedSize(true);
                relatedRecycler.setNestedScrollingEnabled(false);
                relatedRecycler.setAdapter(adapter);
                relatedRecycler.setVisibility(View.VISIBLE);
            } else {
                relatedRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        int networkId;

        // Buttons map to network numbers: vk 5, google 3, facebook 4, twitter 1, and any other
        // view -1.
        switch (v.getId()) {

            case R.id.btn_vk:
                networkId = 5;
                break;
            case R.id.btn_odnoklassniki:
                // This button goes through SocialHelper.authorize with the title and article URL
                // and returns early, with no share dialog and no PublishCallback.
                SocialHelper.authorize(getActivity(), newsData.title, "http://portal.example/news/" + newsData.id);
                return;
            case R.id.btn_google:
                networkId = 3;
                break;
            case R.id.btn_facebook:
                networkId = 4;
                break;
            case R.id.btn_twitter:
                networkId = 1;
                break;
            default:
                networkId = -1;
                break;
        }

        // The article URL is built from the fixed site base plus the news id, the same form used
        // for the odnoklassniki branch above.
        SocialShareFragment social = SocialShareFragment.newShareInstance(
                2,
                newsData.title,
                "http://portal.example/news/" + newsData.id,
                newsData.primaryImageUrl,
                networkId);
        // The callback receives the chosen network number and the dialog itself.
        social.setListener(new PublishCallback(TabletNewsDetailsFragment.this, networkId, social));
        social.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_news, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_one_news, container, false);

        requestHelper = new DialogHelper(getActivity());

        textSizeManager = FontSizeManager.getInstance(getContext());

        titleView = (TextView) mainView.findViewById(R.id.news_title);
        dateView = (TextView) mainView.findViewById(R.id.news_date);
        leadView = (TextView) mainView.findViewById(R.id.lead_paragraph);
        bodyView = (TextView) mainView.findViewById(R.id.news_text);
        captionView = (TextView) mainView.findViewById(R.id.image_caption);
        sourceView = (TextView) mainView.findViewById(R.id.source_url);
        progressBar = (ProgressBar) mainView.findViewById(R.id.progressBar);
        imageView = (NetworkImageView) mainView.findViewById(R.id.image);
        relatedRecycler = (RecyclerView) mainView.findViewById(R.id.recycle_view);
        notifyButton = (Button) mainView.findViewById(R.id.btn_notify);

        NestedScrollView scrollView = (NestedScrollView) mainView.findViewById(R.id.nested_scroll);
        // Scroll changes of the article are reported to a listener that holds this fragment.
        scrollView.setOnScrollChangeListener(new TabletScrollListener(TabletNewsDetailsFragment.this));

        ImageView changeTextSize = (ImageView) mainView.findViewById(R.id.change_text);
        // The text-size and open-image icons are optional in the layout; each gets its tint and
        // listener only when present.
        if (changeTextSize != null) {
            Drawable icon = AppUtils.tintDrawable(getContext(), R.drawable.ic_typeformat, R.color.colorPrimary);
            changeTextSize.setImageDrawable(icon);
            changeTextSize.setOnClickListener(new TabletTextSizeClickListener(TabletNewsDetailsFragment.this));
        }

        ImageView openImage = (ImageView) mainView.findViewById(R.id.ic_open_image);
        if (openImage != null) {
            openImage.setVisibility(View.VISIBLE);
            openImage.setOnClickListener(new OpenImageClickListener(TabletNewsDetailsFragment.this));
        }

        shareFab = (FloatingActionButton) mainView.findViewById(R.id.fab_share);
        // The share button and the footer toolbar are the pair later handed to
        // ShareFabClickListener's helper chain.
        shareFab.setOnClickListener(new ShareFabClickListener(TabletNewsDetailsFragment.this));

        footerToolbar = (Toolbar) mainView.findViewById(R.id.toolbar_footer);
        // All five network buttons share this fragment as listener, and onClick tells them apart
        // by view id.
        footerToolbar.findViewById(R.id.btn_facebook).setOnClickListener(TabletNewsDetailsFragment.this);
        footerToolbar.findViewById(R.id.btn_vk).setOnClickListener(TabletNewsDetailsFragment.this);
        footerToolbar.findViewById(R.id.btn_odnoklassniki).setOnClickListener(TabletNewsDetailsFragment.this);
        footerToolbar.findViewById(R.id.btn_google).setOnClickListener(TabletNewsDetailsFragment.this);
        footerToolbar.findViewById(R.id.btn_twitter).setOnClickListener(TabletNewsDetailsFragment.this);

        CoordinatorLayout.LayoutParams scrollParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        // The scroll behavior is attached through the CoordinatorLayout params and is given the
        // footer toolbar.
        scrollParams.setBehavior(new FABScrollBehavior(footerToolbar));
        scrollView.setLayoutParams(scrollParams);

        textSizeManager = FontSizeManager.getInstance(getContext());
        // applyTextSizes needs every text view assigned above; calling it earlier would fail on
        // null views.
        applyTextSizes();

        return mainView;
    }

    @Override
    public void onDestroy() {
        // Only readingTimeMillis is sent, because onStop has already folded in the running span
        // and set openTime to -1.
        if (newsData != null && newsData.timeStatistics) {

            // При закрытии новости отправляем статистику времени чтения
            String stringValue = String.valueOf(readingTimeMillis / 1000);
            ErrorReporter.getInstance().sendNewsEvent("time", newsData.id, stringValue);
            logReadingTime(newsData.id, newsData.title, readingTimeMillis);
            Logger.logDebug("tablet time statistics time=" + stringValue);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_change_font) {
            // The stored font size is changed first, and then every text view is resized from it.
            textSizeManager.cycleFontSize();
            applyTextSizes();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the reading clock after onStop stopped it.
        openTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Сохраняем данные об открытой статье
        outState.putParcelable("state.news.item", newsData);

        // Saved so onViewStateRestored can show either the footer or the share button, never both.
        boolean footerVisible = footerToolbar.getVisibility() == View.VISIBLE;
        outState.putBoolean("state.is.shared.open", footerVisible);
        // While the clock runs the live total is saved; when it is stopped the accumulated value
        // already is the total.
        outState.putLong("state.news.reading_time", openTime != -1 ? getReadingTime() : readingTimeMillis);
    }

    @Override
    public void onStop() {
        // Folds the running span into the total before marking the clock stopped, so a later
        // resume only adds new time.
        readingTimeMillis = getReadingTime();
        openTime = -1; // Отсчёт времени чтения остановлен
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {

        super.onViewStateRestored(savedInstanceState);

        // Если фрагмент восстановлен из сохраненного состояния, обновим вид на экране
        if (savedInstanceState != null) {
            // The article saved under state.news.item comes back here; without it the header and
            // body stay empty.
            newsData = savedInstanceState.getParcelable("state.news.item");

            if (newsData != null) {
                // With openTime still at -1, as on a newly created instance, showArticle skips
                // sending time statistics. readingTimeMillis is restored only after this call, so
                // the reset inside showArticle cannot wipe the saved value.
                showArticle(newsData.primaryImageUrl, newsData.title, newsData.publicationDate);
                updateViews();
                showRelatedNews(newsData.spotlight);
            }

            boolean isFooterOpen = savedInstanceState.getBoolean("state.is.shared.open");
            // The footer and the share button get opposite visibilities from the saved flag.
            footerToolbar.setVisibility(isFooterOpen ? View.VISIBLE : View.GONE);
            shareFab.setVisibility(isFooterOpen ? View.GONE : View.VISIBLE);

            // The saved total carries on growing once onResume restarts the clock.
            readingTimeMillis = savedInstanceState.getLong("state.news.reading_time");
        }
    }
}
