/*
 * Shows one PubMed article's details and runs the save, delete, favorite, PDF and browser actions
 * for it. The article and an int mode sit in public fields: newInstance sets them,
 * onSaveInstanceState writes them out and onCreate restores them. The actions live in a card
 * toolbar if the layout has one, and otherwise in the activity options menu. Both routes go
 * through handleMenuItem, and updateMenuItems resets the items after each storage change. Saves
 * and deletes go to PubMedStorage and are announced by a local broadcast, and PDFs are fetched by
 * starting PubMedDownloadService.
 */
package app.pubmed.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.io.File;

import ru.torlenia.R;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedStorage;
import ru.torlenia.services.PubMedDownloadService;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.core.SettingsPrefs;
import app.core.FileUtils;
import app.core.LocalBroadcasts;

public class ArticleDetailFragment extends Fragment{
	/**
	 * Bundle keys shared by onSaveInstanceState and onCreate; if they differ, a recreated fragment
	 * loses its article.
	 */
	private static final String KEY_MODE = "state.mode";
	private static final String KEY_ARTICLE = "state.article";

	private static final String METHOD_ADD_ARTICLE = "pubmed_save_article_abstarct";
	private static final String METHOD_OPEN_FULL_ARTICLE = "pubmed_open_full_article_pdf";
	private static final String METHOD_OPEN_BROWSER = "pubmed_open_full_article_web";
	
	public PubMedArticle article;
	public Toolbar toolbar;
	/**
	 * Mode 0 changes several paths: delete pops back, the free-text tag stays hidden, and the menu
	 * always shows remove rather than add.
	 */
	public int mode;
	
	/**
	 * The article and mode go into fields, not the arguments bundle, so after the system recreates
	 * the fragment they come back only from the saved state read in onCreate.
	 */
	public static ArticleDetailFragment newInstance(PubMedArticle article, int mode) {
		Bundle args = new Bundle();
		ArticleDetailFragment fragment = new ArticleDetailFragment();
		fragment.setArguments(args);
		fragment.article = article;
		fragment.mode = mode;
		
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh instance keeps the fields set by newInstance; a recreated one has null and 0
		// until restored here, which is why the article must be Serializable.
		if (savedInstanceState != null) {
			article = (PubMedArticle) savedInstanceState.getSerializable(KEY_ARTICLE);
			mode = savedInstanceState.getInt(KEY_MODE);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_pubmed_details, menu);
		// Activity menu icons are tinted white, while the card toolbar below uses main_color_1.
		updateMenuItems(menu, android.R.color.white);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads article, so newInstance, setArticle or restored state must have set it before the
		// view is built.
		getActivity().setTitle(article.getTitle());
		View v = inflater.inflate(R.layout.fragment_pubmed_details, container, false);

		toolbar = v.findViewById(R.id.card_toolbar);

		// The activity menu is requested first and switched off again when the layout has its own
		// card toolbar, so the actions appear in one place only.
		setHasOptionsMenu(true);

		if (toolbar != null) {
			setHasOptionsMenu(false);
			toolbar.inflateMenu(R.menu.fragment_pubmed_details);

			updateMenuItems(toolbar.getMenu(), R.color.main_color_1);
			toolbar.setOnMenuItemClickListener(this::handleMenuItem);
		}
		
		bindViews(v);
		return v;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return handleMenuItem(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_ARTICLE, article);
		outState.putInt(KEY_MODE, mode);
	}
	
	/**
	 * Broadcasts action 1 for the PMID after storing, then redraws the menu so add turns into
	 * remove.
	 */
	private void saveArticle() {
		PubMedStorage.getInstance(getActivity()).addArticleToStorage(article);
		
		notifyLibraryChange(article.getPmID(), 1);
		refreshToolbarMenu();
	}
	
	/**
	 * Broadcasts action 0 after deleting; in mode 0 the screen closes through the back path,
	 * otherwise it stays with add shown again.
	 */
	private void deleteArticle() {
		PubMedStorage.getInstance(getActivity()).deleteFromStorageByID(article.getPmID());
		
		notifyLibraryChange(article.getPmID(), 0);
		
		if (mode == 0) {
			getActivity().onBackPressed();
		} else {
			refreshToolbarMenu();
		}
	}

	/**
	 * Flips the in-memory flag and asks storage to toggle its own copy by PMID.
	 */
	private void toggleFavorite() {
		article.setFavorite(!article.isFavorite());
		PubMedStorage.getInstance(getActivity()).toggleFavorite(article.getPmID());
	}
	
	/**
	 * Receivers of item_library_change get the PMID under notification_id and the action code (1
	 * after save, 0 after delete here) under notification_action.
	 */
	private void notifyLibraryChange(String pmID, int action) {
		Bundle extras = new Bundle();
		extras.putString("notification_id", pmID);
		extras.putInt("notification_action", action);
		
		LocalBroadcasts.sendWithExtras("item_library_change", 
				extras);
	}
	
	/**
	 * The card toolbar is cleared and re-inflated so updateMenuItems starts from fresh items; with
	 * no toolbar the activity rebuilds its options menu, which runs onCreateOptionsMenu again.
	 */
	private void refreshToolbarMenu() {
		if (toolbar != null) {
			toolbar.getMenu().clear();
			toolbar.inflateMenu(R.menu.fragment_pubmed_details);
			updateMenuItems(toolbar.getMenu(), R.color.main_color_1);
		} else {
			getActivity().invalidateOptionsMenu();
		}
	}
	
	private void bindViews(View v) {
		TextView abstractText = v.findViewById(R.id.articleDetailAbstract);
		TextView authorsText = v.findViewById(R.id.articleDetailAuthors);
		TextView pubInfoText = v.findViewById(R.id.articleDetailPubInfo);
		TextView titleText = v.findViewById(R.id.articleDetailTitle);
		TextView PMIDText = v.findViewById(R.id.articleDetailPMID);
		
		// The free full text tag shows only outside mode 0 and only when the article has a free
		// resource or a PMC id.
		if(mode != 0 && (article.isHasFreeResource() || article.isHasPMCId())){
			v.findViewById(R.id.full_free_text_tag).setVisibility(View.VISIBLE);
		} else {
			v.findViewById(R.id.full_free_text_tag).setVisibility(View.GONE);
		}
		
		titleText.setText(article.getTitle());
		pubInfoText.setText(article.getJournalMedlineTA() + ".," + 
				" " + article.getJournalPubDate() + "; " + article.getJournalIssue() + " " + article.getSourceId());
		authorsText.setText(article.getAuthors());
		abstractText.setText(article.getAbstractText() + '\n' + article.getCopyright());
		PMIDText.setText("PMID: " + article.getPmID());
	}
	
	/**
	 * While a download for this PMID is pending nothing changes, so items keep the freshly
	 * inflated state. Otherwise a PMC id shows the PDF item, or else resource URLs show the
	 * browser item, and the add/remove pair follows mode and storage.
	 */
	private void updateMenuItems(Menu menu, int color) {
		if (!PubMedDownloadService.isPending(article.getPmID())) {
			if (article.isHasPMCId()) {
				Drawable iconDrawable = AppUtils.getTintedIcon(getActivity(), R.drawable.ic_pdf_w, color);
				if(!PubMedStorage.getInstance(getContext()).isArticleInStorage(article.getPmID())){
					// The PDF icon is dimmed (150 of 255) until the article is saved, because
					// opening the PDF requires saving first. The demo is launched at most once,
					// guarded by SettingsPrefs.
					iconDrawable.setAlpha(150);
					if(!SettingsPrefs.isDemoPubmedEnabled(getActivity())) {
						Intent demoActivityIntent = new Intent(getActivity(), DemoActivity.class);
						demoActivityIntent.putExtra(DemoActivity.KEY_CONTENT, new int[]{ R.layout.demo_pubmed });
						startActivity(demoActivityIntent);
						SettingsPrefs.setDemoPubmedEnabled(getActivity());
					}
				} else {
					iconDrawable.setAlpha(255);
				}
				MenuItem item = menu.findItem(R.id.action_open_pdf);
				item.setIcon(iconDrawable);
				item.setVisible(true);
			} else if (article.isHasResourceUrls()) {
				MenuItem item = menu.findItem(R.id.action_open_browser);
				setMenuIcon(item, R.drawable.ic_openinbrowser_w, color);
				item.setVisible(true);
			}
	
			// Outside mode 0 an article not yet stored gets add; in mode 0, or once stored, it
			// gets remove.
			if (mode != 0 
					&& !PubMedStorage.getInstance(getActivity()).isArticleInStorage(article.getPmID())) {
				setSaveMenuState(menu, false, color);
			} else {
				setSaveMenuState(menu, true, color);
			}
		}
	}
	
	private void setSaveMenuState(Menu menu, boolean saved, int color) {
		MenuItem removeItem = menu.findItem(R.id.action_remove);
		removeItem.setVisible(saved);
		setMenuIcon(removeItem, R.drawable.ic_trash_w, color);
		
		MenuItem addItem = menu.findItem(R.id.action_add);
		setMenuIcon(addItem, R.drawable.ic_plus_w, color);
		addItem.setVisible(!saved);
	}
	
	private void setMenuIcon(MenuItem item, int resId, int color) {
		item.setIcon(AppUtils.getTintedIcon(getActivity(), resId, color));
	}
	
	/**
	 * Needs a created view, since getView() goes straight to bindViews.
	 */
	public void setArticle(PubMedArticle article) {
		this.article = article;
		bindViews(getView());
		refreshToolbarMenu();
	}
	
	/**
	 * Used by both the activity menu and the card toolbar listener; returns true for the ids it
	 * handles and defers the rest to the base class.
	 */
	public boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_open_pdf:
				openFullArticlePdf();
				break;
				
			case R.id.action_add:
				saveArticle();
				AnalyticsHelper.getInstance().logEventWithName(METHOD_ADD_ARTICLE, article.getTitle());
				break;
				
			case R.id.action_open_browser:
				AppUtils.openUrl(getActivity(), article.getResourceUrl());
				AnalyticsHelper.getInstance().logEventWithName(METHOD_OPEN_BROWSER, article.getTitle());
				break;
			
			case R.id.action_remove:
				deleteArticle();
				break;
			case R.id.action_favorite:
				toggleFavorite();
				refreshToolbarMenu();
				break;
			
			default:
				return super.onOptionsItemSelected(item);
		}
		
		return true;
	}
	
	/**
	 * Only stored articles can open a PDF: an existing local file is opened, otherwise a download
	 * starts; an unsaved article gets a toast asking to save first.
	 */
	private void openFullArticlePdf() {
		if (PubMedStorage.getInstance(getContext()).isArticleInStorage(article.getPmID())) {
			if (isPdfAvailable(article)) {
				FileUtils.openFile(getContext(), article.getLocalFilePath());
				AnalyticsHelper.getInstance().logEventWithName(METHOD_OPEN_FULL_ARTICLE, article.getTitle());
			} else {
				downloadPdf();
			}
		} else {
			Toast.makeText(getContext(),
					R.string.fragment_pubmed_details_abstract_save_needed_before_download_pdf,
					Toast.LENGTH_LONG
			).show();
		}
	}
	
	/**
	 * In mode 1 the article is re-read from storage so a path stored after download is seen; this
	 * replaces the parameter, not the field. A found file's path is then copied into the field,
	 * while a missing article, null path or absent file gives false.
	 */
	private boolean isPdfAvailable(PubMedArticle article) {
		PubMedArticle found;
		switch (mode) {
		case 1:
			// re-read the article from storage
			found = PubMedStorage.getInstance(getActivity()).getArticleById(article.getPmID());
			if (found == null) return false;
			else article = found;

			break;
		}
		
		if (article.getLocalFilePath() == null) return false;
		
		File f = new File(article.getLocalFilePath());
		if (f.exists()) {
			 this.article.setLocalFilePath(article.getLocalFilePath());
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A null directory from FileUtils stops with a toast and false; otherwise the ids, title and
	 * directory path, ending in a slash, go to the service as extras.
	 */
	private boolean downloadPdf() {
		File downloadedFile = FileUtils.getWritableDirectory(getActivity(), "", 52428800L);
		if (downloadedFile == null) {
			Toast.makeText(getActivity(), R.string.error_storage_not_avaliable_or_no_free_space, Toast.LENGTH_LONG).show();
			return false;
		}
		
		Intent downloadIntent = new Intent(getActivity(), PubMedDownloadService.class);
		downloadIntent.putExtra("param.pm_id", article.getPmID());
		downloadIntent.putExtra("param.pmc_id", article.getPMCId());
		downloadIntent.putExtra("param.title", article.getTitle());
		downloadIntent.putExtra("param.download_directory_path", downloadedFile.getAbsolutePath() + "/");
		
		// From Android O startForegroundService is used, since plain startService is restricted
		// there while the app is in the background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getActivity().startForegroundService(downloadIntent);
		else getActivity().startService(downloadIntent);

		return true;
	}
	
	/**
	 * Shows or hides the toolbar.
	 */
	private void setToolbarVisible(boolean visible) {
		// INVISIBLE keeps the toolbar's space in the layout, so the content below does not shift.
		if (toolbar != null) toolbar.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
	}


	/**
	 * Broadcasts for other PMIDs are ignored; for this article the toolbar is hidden and the menu
	 * rebuilt.
	 */
	public void onLibraryItemRemoved(String notificationId) {
		if (!notificationId.equals(article.getPmID())) {
			return;
		}
		setToolbarVisible(false);
		refreshToolbarMenu();
	}

	/**
	 * Mirrors onLibraryItemRemoved, showing the toolbar again for a matching PMID.
	 */
	public void onLibraryItemAdded(String notificationId) {
		if (!notificationId.equals(article.getPmID())) {
			return;
		}
		setToolbarVisible(true);
		refreshToolbarMenu();
	}
}
