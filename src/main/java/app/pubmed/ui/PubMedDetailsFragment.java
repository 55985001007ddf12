/*
 * Shows one PubMed article's abstract and drives its menu actions: saving to or removing from
 * local storage, toggling the favorite flag, and opening the full text as a PDF or in a browser.
 * The menu lives in the card's own toolbar when the layout has one, otherwise in the activity's
 * options menu; refreshToolbarMenu and updateMenuItems rebuild it after each state change. The
 * article and displayMode come from newInstance or from the saved-instance bundle in onCreate, and
 * onCreateView expects article to be set. Saves and deletes are announced through a local
 * "item_library_change" broadcast, and the download callbacks hide and show the toolbar.
 */
package app.pubmed.ui;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.core.FileUtils;
import app.core.LocalBroadcasts;
import app.core.SettingsPrefs;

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

public class PubMedDetailsFragment extends Fragment {

	public PubMedArticle article;
	public Toolbar toolbar;
	/**
	 * Only 0 is distinguished by most checks: in mode 0 the Remove item is offered, deleting
	 * closes the screen and the free-text tag stays hidden; mode 1 also makes restoreLocalFilePath
	 * reload the stored copy.
	 */
	public int displayMode;
	
	private void toggleFavorite() {
		// The local flag is flipped first so the shown article matches; storage is told to toggle
		// by PMID rather than given the new value.
		article.setFavorite(!article.isFavorite());
		PubMedStorage.getInstance(getActivity()).toggleFavorite(article.getPmID());
	}
	
	private boolean downloadArticlePdf() {
		// Requires 52428800 bytes, which is 50 × 1024 × 1024, or 50 MiB, of free space before a
		// download is started.
		File destinationDirectory = FileUtils.getWritableDirectory(getActivity(), "", 52428800L);
		if (destinationDirectory == null) {
			Toast.makeText(getActivity(), R.string.error_storage_not_avaliable_or_no_free_space, Toast.LENGTH_LONG).show();
			return false;
		} else {
			Intent service = new Intent(getActivity(), PubMedDownloadService.class);
			service.putExtra("param.pm_id", article.getPmID());
			service.putExtra("param.pmc_id", article.getPMCId());
			service.putExtra("param.title", article.getTitle());
			service.putExtra("param.download_directory_path", destinationDirectory.getAbsolutePath() + "/");
			
			// From Android O a background app cannot start a plain service, so
			// startForegroundService is used there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				getActivity().startForegroundService(service);
			} else {
				getActivity().startService(service);
			}
			
			return true;
		}
	}
	
	private void deleteArticle() {
		PubMedStorage.getInstance(getActivity()).deleteFromStorageByID(article.getPmID());
		// Action 0 marks a removal; saveArticle sends 1 for an addition.
		notifyLibraryChange(article.getPmID(), 0);
		
		// In mode 0 the screen closes after deletion; otherwise the menu is rebuilt so Add
		// replaces Remove.
		if (displayMode == 0) {
			getActivity().onBackPressed();
		} else {
			refreshToolbarMenu();
		}
	}
	
	private void updateStorageMenuItems(Menu menu, boolean removeVisible, int tint) {
		// Remove and Add are kept mutually exclusive: removeVisible true shows Remove and hides
		// Add.
		MenuItem item = menu.findItem(R.id.action_remove);
		item.setVisible(removeVisible);
		setMenuItemIcon(item, R.drawable.ic_trash_w, tint);
		
		item = menu.findItem(R.id.action_add);
		setMenuItemIcon(item, R.drawable.ic_plus_w, tint);
		item.setVisible(!removeVisible);
	}
	
	/**
	 * Проверка наличия на диске ранее загруженного файла
	 * 
	 * @param article статья
	 * @return true, если файл существует, и false в противном случае
	 */
	private boolean restoreLocalFilePath(PubMedArticle article) {
		// In mode 1 the held article may lack the local path, so the stored copy is looked up by
		// PMID; only the parameter is reassigned, not the field.
		if (displayMode == 1) {
			article = PubMedStorage.getInstance(getActivity()).getArticleById(article.getPmID());
			if (article == null) {
				return false;
			}
		}
		
		if (article.getLocalFilePath() != null && new File(article.getLocalFilePath()).exists()) {
			// Copied into the field so openFullTextPdf can read the path afterwards.
			this.article.setLocalFilePath(article.getLocalFilePath());
			return true;
		}
		return false;
	}
	
	private void refreshToolbarMenu() {
		if (toolbar != null) {
			// Cleared before inflating, or every refresh would append a second set of items.
			toolbar.getMenu().clear();
			toolbar.inflateMenu(R.menu.fragment_pubmed_details);
			updateMenuItems(toolbar.getMenu(), R.color.main_color_1);
		} else {
			// Without a card toolbar the activity rebuilds its options menu, which calls
			// onCreateOptionsMenu again.
			getActivity().invalidateOptionsMenu();
		}
	}
	
	public static PubMedDetailsFragment newInstance(PubMedArticle article, int displayMode) {
		Bundle bundle = new Bundle();
		PubMedDetailsFragment fragment = new PubMedDetailsFragment();
		// The bundle stays empty; article and mode live in fields and survive recreation through
		// onSaveInstanceState and onCreate.
		fragment.setArguments(bundle);
		fragment.article = article;
		fragment.displayMode = displayMode;
		
		return fragment;
	}
	
	private void notifyLibraryChange(String pmid, int action) {
		Bundle extras = new Bundle();
		extras.putString("notification_id", pmid);
		extras.putInt("notification_action", action);
		LocalBroadcasts.sendWithExtras("item_library_change", extras);
	}
	
	private void saveArticle() {
		PubMedStorage.getInstance(getActivity()).addArticleToStorage(article);
		notifyLibraryChange(article.getPmID(), 1);

		refreshToolbarMenu();
	}
	
	private void setToolbarVisible(boolean visible) {
		if (toolbar != null) {
			toolbar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	private void setMenuItemIcon(MenuItem item, int iconId, int color) {
		item.setIcon(AppUtils.getTintedIcon(getActivity(), iconId, color));
	}
	
	private void openFullTextPdf() {
		PubMedStorage storage = PubMedStorage.getInstance(getContext());
		// An unsaved article only gets a toast; a saved one opens its file if it still exists on
		// disk, otherwise a download is started.
		if (storage.isArticleInStorage(article.getPmID())) {
			if (restoreLocalFilePath(article)) {
				FileUtils.openFile(getContext(), article.getLocalFilePath());
				AnalyticsHelper.getInstance().logEventWithName("pubmed_open_full_article_pdf", article.getTitle());
			} else {
				downloadArticlePdf();
			}
		} else {
			Toast.makeText(getContext(), R.string.fragment_pubmed_details_abstract_save_needed_before_download_pdf, Toast.LENGTH_LONG).show();
		}
	}
	
	private void updateMenuItems(Menu menu, int color) {
		// While this PMID is downloading no item is adjusted, so items keep whatever visibility
		// the menu resource gives them.
		if (!PubMedDownloadService.isPending(article.getPmID())) {
			if (article.isHasPMCId()) {
				Drawable drawable = AppUtils.getTintedIcon(getActivity(), R.drawable.ic_pdf_w, color);
				if (!PubMedStorage.getInstance(getContext()).isArticleInStorage(article.getPmID())) {
					// Alpha 150 of 255 dims the PDF icon for an unsaved article; the item stays
					// visible and tapping it shows the save-first toast.
					drawable.setAlpha(150);
					// The demo screen is shown at most once: the preference is set right after
					// launching it.
					if (!SettingsPrefs.isDemoPubmedEnabled(getActivity())) {
						Intent intent = new Intent(getActivity(), DemoActivity.class);
						intent.putExtra(DemoActivity.KEY_CONTENT, new int[] { R.layout.demo_pubmed });
						startActivity(intent);
						SettingsPrefs.setDemoPubmedEnabled(getActivity());
					}
				} else {
					drawable.setAlpha(255);
				}

				MenuItem item = menu.findItem(R.id.action_open_pdf);
				item.setIcon(drawable);
				item.setVisible(true);
			} else	if (article.isHasResourceUrls()) {
				MenuItem item = menu.findItem(R.id.action_open_browser);
				setMenuItemIcon(item, R.drawable.ic_openinbrowser_w, color);
				item.setVisible(true);
			}

			// Add appears only when mode is not 0 and the article is not stored; for example mode
			// 1 with an unsaved article shows Add, while mode 0 always shows Remove.
			if (displayMode != 0 && !PubMedStorage.getInstance(getActivity()).isArticleInStorage(article.getPmID())) {
				updateStorageMenuItems(menu, false, color);
			} else {
				updateStorageMenuItems(menu, true, color);
			}
		}
	}
	
	/**
	 * Заполняет лэйаут текстом статьи
	 */
	private void bindArticleViews(View view) {
		TextView abstractText = view.findViewById(R.id.articleDetailAbstract);
		TextView authors = view.findViewById(R.id.articleDetailAuthors);
		TextView journalPubInfo = view.findViewById(R.id.articleDetailPubInfo);
		TextView title = view.findViewById(R.id.articleDetailTitle);
		TextView pmid = view.findViewById(R.id.articleDetailPMID);
		
		if (displayMode != 0 && (article.isHasFreeResource() || article.isHasPMCId())) {
			view.findViewById(R.id.full_free_text_tag).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.full_free_text_tag).setVisibility(View.GONE);
		}
		
		title.setText(article.getTitle());
		// Produces, for a journal "J", date "2001", issue "5(2)" and source "S", the text "J.,
		// 2001; 5(2) S".
		journalPubInfo.setText(article.getJournalMedlineTA() + "., " + article.getJournalPubDate() + "; " + article.getJournalIssue() + " " + article.getSourceId());
		authors.setText(article.getAuthors());
		abstractText.setText(article.getAbstractText() + "\n" + article.getCopyright());
		pmid.setText("PMID: " + article.getPmID());
	}
	
	/**
	 * Устанавливает новую статью и обновляет интерфейс
	 */
	public void showArticle(PubMedArticle article) {
		this.article = article;
		// Needs the view to exist, so it must be called only after onCreateView.
		bindArticleViews(getView());
		refreshToolbarMenu();
	}
	
	/**
	 * Событие окончания закачки полнотекового файла
	 */
	public void onDownloadFinished(String pmid) {
		// Events for other articles are ignored; pmid must not be null.
		if (!pmid.equals(article.getPmID())) {
			return;
		}
		
		setToolbarVisible(true);
		refreshToolbarMenu();
	}
	
	/**
	 * Событие начало закачки полнотекового файла
	 */
	public void onDownloadStarted(String pmid) {
		if (!pmid.equals(article.getPmID())) {
			return;
		}

		// INVISIBLE keeps the toolbar's layout space while the download runs.
		setToolbarVisible(false);
		refreshToolbarMenu();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the values set by newInstance are kept.
		if (savedInstanceState != null) {
			article = (PubMedArticle) savedInstanceState.getSerializable("state.article");
			displayMode = savedInstanceState.getInt("state.mode");
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)  {
		inflater.inflate(R.menu.fragment_pubmed_details, menu);
		// White icons suit the activity bar; the card toolbar uses main_color_1 instead.
		updateMenuItems(menu, android.R.color.white);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().setTitle(article.getTitle());
		View view = inflater.inflate(R.layout.fragment_pubmed_details, container, false);
		toolbar = view.findViewById(R.id.card_toolbar);
		
		setHasOptionsMenu(true);
		if (toolbar != null) {
			// Меню показывается в собственном тулбаре карточки
			setHasOptionsMenu(false);
			
			toolbar.inflateMenu(R.menu.fragment_pubmed_details);
			updateMenuItems(toolbar.getMenu(), R.color.main_color_1);
			// Both menu paths end in onMenuItemClicked, so actions behave the same in either
			// place.
			toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);
		}
		
		bindArticleViews(view);
		return view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return onMenuItemClicked(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("state.article", article);
		outState.putInt("state.mode", displayMode);
	}

	
	public boolean onMenuItemClicked(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_open_browser:
			AppUtils.openUrl(getActivity(), article.getResourceUrl());
			AnalyticsHelper.getInstance().logEventWithName("pubmed_open_full_article_web", article.getTitle());
			return true;
		case R.id.action_open_pdf:
			openFullTextPdf();
			return true;
		case R.id.action_add:
			saveArticle();
			AnalyticsHelper.getInstance().logEventWithName("pubmed_save_article_abstarct", article.getTitle());
			return true;
		case R.id.action_remove:
			deleteArticle();
			return true;
		case R.id.action_favorite:
			toggleFavorite();
			refreshToolbarMenu();
			return true;
		}
		// Unhandled ids fall back to the base fragment handling.
		return super.onOptionsItemSelected(item);
	}
}
