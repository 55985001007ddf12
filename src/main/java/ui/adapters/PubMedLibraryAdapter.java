/*
 * Lists saved PubMed articles under a header, with an empty-state row, on top of
 * BaseRecyclerAdapter. Each article row gets an action area chosen by its state: a spinner while a
 * download is pending, a PDF icon when a local file exists, a browser icon when a free web
 * resource exists, otherwise nothing. A swipe removes the row at once and deletes the article from
 * PubMedStorage only when the undo snackbar closes some way other than undo. Other code keeps rows
 * in step by pmid through showArticle, removeArticleById, reloadArticle and refreshArticleById,
 * each of which locates the row with findArticlePosition.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;

import app.core.AnalyticsHelper;
import app.core.AppUtils;
import app.core.FileUtils;
import app.core.ViewUtils;
import app.pubmed.ui.PubMedListFragment.ListListener;
import app.adapters.BaseRecyclerAdapter;
import ru.torlenia.R;
import ru.torlenia.models.EmptyView;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedStorage;
import ru.torlenia.services.PubMedDownloadService;

public class PubMedLibraryAdapter extends BaseRecyclerAdapter {

	/**
	 * Set through setListener and possibly never set, so its use is null-checked. In this class it
	 * is called only when an undone swipe restores an article.
	 */
	private ListListener listener;

	public PubMedLibraryAdapter(Context context, List<Object> items) {
		super(context, items, context.getString(R.string.pubmed_library_adapter_header_title),
				new EmptyView(
						context.getString(ru.torlenia.R.string.pubmed_library_empty_view_message),
						context.getString(ru.torlenia.R.string.pubmed_library_empty_view_description))
		);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View v = layoutInflater.inflate(R.layout.list_item_pubmed_library, parent, false);

		return new ArticleViewHolder(v);
	}

	@Override
	protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindArticle((ArticleViewHolder) holder, position);
	}

	private void bindArticle(ArticleViewHolder holder, int position) {
		final PubMedArticle article = (PubMedArticle) items.get(position);

		// The info line uses the same "journal., date" format as the search-results row.
		holder.infoText.setText(article.getJournalMedlineTA() + "., " + article.getJournalPubDate());
		holder.titleText.setText(article.getTitle());
		holder.authorsText.setText(article.getAuthors());
		holder.pmidText.setText("PMID: " + article.getPmID());

		// The checks run in priority order. A pending download shows the spinner even if a file
		// already exists, and an article with both a local file and a free resource shows the PDF
		// icon. The click listener is replaced on every bind so the icon acts on this row's
		// article, not on one from an earlier binding of the recycled holder.
		if (PubMedDownloadService.isPending(article.getPmID())) {
			holder.iconLayout.setVisibility(View.VISIBLE);
			holder.actionIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
		} else if (hasLocalFile(article)) {
			holder.iconLayout.setVisibility(View.VISIBLE);
			holder.actionIcon.setImageDrawable(AppUtils.getTintedIcon(context, R.drawable.ic_pdf_w, R.color.main_color_1));
			holder.actionIcon.setVisibility(View.VISIBLE);
			holder.actionIcon.setOnClickListener(view -> openPdf(article, view));
			holder.progressBar.setVisibility(View.GONE);
		} else if (article.isHasFreeResource()) {
			holder.iconLayout.setVisibility(View.VISIBLE);
			holder.actionIcon.setImageDrawable(AppUtils.getTintedIcon(context, R.drawable.ic_openinbrowser_w, R.color.main_color_1));
			holder.actionIcon.setVisibility(View.VISIBLE);
			holder.actionIcon.setOnClickListener(view -> openWebResource(article, view));
			holder.progressBar.setVisibility(View.GONE);
		} else {
			holder.actionIcon.setVisibility(View.GONE);
			holder.iconLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A null path means no local copy was recorded, so the method returns false without touching
	 * the disk. Otherwise file existence is checked on every bind.
	 */
	private boolean hasLocalFile(PubMedArticle article) {
		if (article.getLocalFilePath() == null){
			return false;
		}

		boolean fileExists = new File(article.getLocalFilePath()).exists();

		if (fileExists){
			article.setLocalFilePath(article.getLocalFilePath());
		}

		return fileExists;
	}

	private void openPdf(PubMedArticle article, View view){
		FileUtils.openFile(context, article.getLocalFilePath());
		// Opening the PDF also logs an analytics event named for the action, with the article
		// title attached.
		AnalyticsHelper.getInstance().logEventWithName("pubmed_open_full_article_pdf", article.getTitle());
	}

	private void openWebResource(PubMedArticle article, View view) {
		AppUtils.openUrl(context, article.getResourceUrl());
		AnalyticsHelper.getInstance().logEventWithName("pubmed_open_full_article_web", article.getTitle());
	}

	@Override
	public boolean isDataItem(int position) {
		return (getItem(position) instanceof PubMedArticle);
	}

	@Override
	public void onItemSwiped(final int position, RecyclerView view) {
		// The article is captured before removal so the undo action and the dismiss callback can
		// still use it once the row is gone.
		final PubMedArticle article = (PubMedArticle) items.get(position);

		items.remove(position);
		notifyItemRemoved(position);
		updateEmptyState();

		Snackbar snackbar = Snackbar
				.make(view, R.string.pubmed_library_item_removed, Snackbar.LENGTH_LONG)
				.setAction(R.string.common_cancel, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						restoreArticle(position, article, v);
					}
				});

		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onShown(Snackbar transientBottomBar) {
				super.onShown(transientBottomBar);
			}

			@Override
			public void onDismissed(Snackbar snackbar, int event) {
				// Only a timeout, a swipe, a newer snackbar or a dismiss() call commits the delete.
				// Tapping undo leaves the article in storage.
				if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT ||
						event == Snackbar.Callback.DISMISS_EVENT_SWIPE ||
						event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE ||
						event == Snackbar.Callback.DISMISS_EVENT_MANUAL) {
					PubMedStorage.getInstance(context).deleteFromStorageByID(article.getPmID());
				}
			}
		});

		ViewUtils.displaySnackbar(snackbar);
	}

	private void restoreArticle(int position, PubMedArticle article, View view) {
		// The article goes back at the index it had when swiped. onItemInserted then lets the base
		// adapter react to the insert before the listener is told.
		items.add(position, article);

		notifyItemInserted(position);
		onItemInserted();
		if (listener != null) {
			listener.onArticleOpened(article);
		}
	}

	public void removeArticleById(String pmid) {
		// A pmid with no matching row leaves the list unchanged.
		int pos = findArticlePosition(pmid);
		if (pos == -1) {
			return;
		}

		items.remove(pos);

		notifyItemRemoved(pos);
		updateEmptyState();
	}

	private int findArticlePosition(String pmid) {
		// Header and empty-state rows are skipped by the instanceof check. The first article whose
		// pmid equals the argument wins.
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			if (!(item instanceof PubMedArticle)) {
				continue;
			}

			if (((PubMedArticle) item).getPmID().equals(pmid)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * A newly saved article goes in below the header; one already listed is swapped for the
	 * stored copy.
	 */
	public void showArticle(PubMedArticle article) {
		int pos = findArticlePosition(article.getPmID());
		if (pos == -1) {
			// Index 0 is the header, so with saved articles at 1 and 2 a new one lands at 1 and
			// the others shift down.
			items.add(1, article);
			notifyItemsAdded();
		} else {
			items.set(pos, article);
			notifyItemChanged(pos);
		}
	}

	public void setListener(ListListener listener) {
		this.listener = listener;
	}

	public void reloadArticle(String pmid) {
		int pos = findArticlePosition(pmid);
		if (pos == -1) {
			return;
		}

		// The row is replaced with the stored copy, so fields changed in storage show up. Storage
		// is read only when the pmid is already listed.
		PubMedArticle article = PubMedStorage.getInstance(context).getArticleById(pmid);

		items.set(pos, article);

		notifyDataSetChanged();
	}

	public void refreshArticleById(String pmid) {
		int pos = findArticlePosition(pmid);
		if (pos == -1) {
			return;
		}

		// Rebinds the row without replacing its object, so state read during binding is computed
		// again, namely the pending-download flag and the local-file check.
		notifyItemChanged(pos);
	}

    class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView infoText;
		public TextView titleText;
		public TextView authorsText;
		public TextView pmidText;
		public ImageView actionIcon;
		public TextView freeTagText;
		public RelativeLayout iconLayout;
		public ProgressBar progressBar;


		public ArticleViewHolder(View v) {
			super(v);
			infoText = v.findViewById(R.id.articlePubInfo);
			titleText = v.findViewById(R.id.articleTitle);
			authorsText = v.findViewById(R.id.articleAuthors);
			pmidText = v.findViewById(R.id.articlePMID);
			actionIcon = v.findViewById(R.id.action_icon);
			freeTagText = v.findViewById(R.id.full_free_text_tag);
			iconLayout = v.findViewById(R.id.icon_layout);
			progressBar = v.findViewById(R.id.action_progress);

			v.setTag(v);
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Clicks made while the row has no adapter position, or with no itemClickListener set,
			// are dropped.
			int position = getAdapterPosition();
			if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
				itemClickListener.onItemClick(v, position);
			}
		}
	}
}
