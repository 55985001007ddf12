/*
 * Presents one recommendation's header and content sections, either from the local repository or
 * from the server. On first attach, a saved item shows its stored content at once and sends an
 * update check; an unsaved item shows only the header and a loader while content is fetched. Both
 * replies come in as the same event type, and onGetContentSuccess routes them by request tag.
 * saveItem and applyUpdate write item and contents back to the repository.
 */
package bradadex;

import app.core.StringUtils;

import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoContent;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.models.clinrec.RalteRoItemSavedStateChangedEvent;
import ru.torlenia.network.HttpStatusCode;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.RalteRoGetContentEvent;
import ru.torlenia.network.events.ErrorResponseEvent;

import app.core.AnalyticsHelper;
import app.database.RalteRoRepository;
import app.ui.base.ErrorHandlingPresenter;
import raltero.view.RalteRoView;

public class RalteRoContentPresenter extends ErrorHandlingPresenter<RalteRoView> {

	// logger

	static private final String TAG = "h";

	// constants

	private final String contentTag;
	/**
	 * Separate tags let the shared success event tell a content reply from an update-check reply.
	 */
	private final String updateCheckTag;

	// dependencies

	private final MedApiClient apiClient;
	private final AnalyticsHelper analytics;
	private final RalteRoRepository repository;

	// variables

	private boolean saved;
	/**
	 * Replaced by the server copy when content arrives, so header fields show the freshest values.
	 */
	private RalteRoItem item;
	/**
	 * Set only when an update check finds a strictly later updatedAt, and read by applyUpdate.
	 */
	private RalteRoItem updatedItem;
	/**
	 * Stays empty until content arrives; the save button stays hidden until then.
	 */
	private List<RalteRoContent> contents = Collections.emptyList();


	public RalteRoContentPresenter(MedApiClient apiClient, AnalyticsHelper analytics,
			RalteRoRepository repository, RalteRoItem item) {
		this.contentTag = createRequestTag("request_clinical_rec_content");
		this.updateCheckTag = createRequestTag("request_clinical_rec_check_update");

		this.apiClient = apiClient;
		this.analytics = analytics;
		this.repository = repository;
		this.item = item;
		// Read once here; it picks the cached or network path in onFirstViewAttach and hides the
		// save button after a fetch.
		this.saved = this.repository.isSaved(this.item.getId());
	}

	// logic

	private void localizeContents() {
		// Rewrites each title in place from HTML to plain text before the list reaches the view.
		for (RalteRoContent item : contents) {
			item.setTitle(StringUtils.htmlToText(item.getTitle()));
		}
	}

	private void showHeader() {
		getViewState().setIcdCode(item.getIcd());
		getViewState().setRecTitle(item.getTitle());
		getViewState().setAgeCategory(item.isAdult(), item.isChild());
		getViewState().setYear(item.getYear());
		getViewState().setAssociations(item.getAssociations());
	}

	private void showContent() {
		showHeader();
		localizeContents();
		getViewState().setContent(contents);
	}

	private void trackSaved(RalteRoItem item) {
		Map<String, String> eventData = new HashMap<>();
		eventData.put("id", String.valueOf(item.getId()));
		eventData.put("name", item.getTitle());
		this.analytics.sendEvent("clinical_guidelines_item_saved", eventData);
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		// Hidden until network content arrives; on the saved path it never becomes visible.
		getViewState().setSaveButtonVisible(false);

		if (this.saved) {
			contents = this.repository.getSavedContent(item.getId());
			showContent();

			this.apiClient.checkRalteRoForUpdate(this.item.getId(), updateCheckTag);
		} else {
			showHeader();
			getViewState().showLoader();

			this.apiClient.getRalteRoContent(this.item.getId(), this.contentTag);
		}
	}

	@Subscribe
	public void onGetContentSuccess(RalteRoGetContentEvent event) {
		RalteRoItem receivedItem = event.getResponse().getData().getRecommendation();

		// Content events are broadcast, so a reply for another recommendation id is logged and
		// dropped.
		if (receivedItem.getId() != this.item.getId()) {
			Logger.t(TAG).d("Received content for " + receivedItem + ",\n while expected for " + item);

			return;
		}

		if (event.getRequestTag().equals(this.contentTag)) {
			this.item = receivedItem;
			this.contents = this.item.getContent();
			showContent();
			getViewState().setSaveButtonVisible(!this.saved);
			getViewState().handleRetry();
			getViewState().hideLoader();
			return;
		}

		if (event.getRequestTag().equals(this.updateCheckTag)) {
			// Only a strictly later timestamp offers the dialog; an equal one just logs.
			if (receivedItem.getUpdatedAt().compareTo(item.getUpdatedAt()) > 0) {
				this.updatedItem = receivedItem;
				getViewState().showNewVersionDialog(this.updatedItem);
			} else {
				Logger.t(TAG).d("No new version available");
			}
			return;
		}
	}

	@Override
	protected void showError(ErrorResponseEvent event) {

		// A 404 on either request opens the not-found dialog. Other errors surface only for the
		// content request, so a failed update check stays silent.
		if (event.getResponse().getCode() == HttpStatusCode.NOT_FOUND.getCode()) {
			getViewState().showRalteRoNotFoundDialog(this.item);
		} else if (event.getRequestTag().equals(this.contentTag)) {
			super.showError(event);
		}

	}

	/**
	 * Filter for network events
	 * */
	@Override
	protected boolean shouldHandleTag(String requestTag) {
		return requestTag.equals(this.contentTag) || requestTag.equals(this.updateCheckTag);
	}

	public void applyUpdate() {
		// Relies on updatedItem having been set by an update-check reply before the view calls
		// this.
		this.item = this.updatedItem;
		this.contents = item.getContent();
		showContent();
		this.repository.saveItem(this.item, this.contents);
	}

	public void saveItem() {
		repository.saveItem(this.item, this.contents);
		saved = true;
		getViewState().setSaveButtonVisible(!saved);
		getViewState().showSnackbarResource(R.string.fragment_clinical_rec_view_snackbar_saved);
		trackSaved(this.item);
		// Broadcast so list screens can refresh their saved-button visibility.
		EventBus.getDefault().post(new RalteRoItemSavedStateChangedEvent(this.item.getId(), this.saved));
	}

	public void scrollTo(int position) {
		getViewState().jumpToContentPosition(position);
	}

	public void reloadContent() {
		// Uses the content tag, so the reply follows the same path as the first load, including
		// hiding the loader.
		this.apiClient.getRalteRoContent(this.item.getId(), this.contentTag);
	}
}
