/*
 * Backs a ListView of PubMed search results from an internal list that starts empty. Callers
 * append pages with addArticles, empty the list with clearArticles, or swap its contents with
 * replaceArticles, and each call notifies so the list redraws. getView builds a row holder on
 * first inflation, keeps it in the view's tag, and refills it from the article at that position.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.pubmed.PubMedArticle;

public class PubMedArticleAdapter extends BaseAdapter {

	private final Context context;
	private final List<PubMedArticle> articles;

	public PubMedArticleAdapter(Context context) {
		this.context = context;
		// The adapter owns this list. addAll copies element references from the caller's list, so
		// later additions to or removals from that list do not show here.
		this.articles = new ArrayList();
	}

	public void addArticles(List<PubMedArticle> newArticles) {
		articles.addAll(newArticles);

		notifyDataSetChanged();
	}

	public void clearArticles() {
		articles.clear();

		notifyDataSetChanged();
	}

	public void replaceArticles(List<PubMedArticle> newArticles){
		articles.clear();
		articles.addAll(newArticles);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleRowViewHolder viewHolder;

		if (convertView == null) {
			LayoutInflater fragmentInflater = LayoutInflater.from(context);
			convertView = fragmentInflater.inflate(R.layout.pubmed_article_item, null);

			viewHolder = new ArticleRowViewHolder();
			viewHolder.infoText = convertView.findViewById(R.id.articlePubInfo);
			viewHolder.titleText = convertView.findViewById(R.id.articleTitle);
			viewHolder.authorsText = convertView.findViewById(R.id.articleAuthors);
			viewHolder.pmidText = convertView.findViewById(R.id.articlePMID);
			viewHolder.freeTagText = convertView.findViewById(R.id.full_free_text_tag);
			viewHolder.typeTag = convertView.findViewById(R.id.type_tag);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ArticleRowViewHolder) convertView.getTag();
		}

		PubMedArticle article = (PubMedArticle) getItem(position);

		// The info line joins the journal abbreviation and the publication date with "., ". For
		// example, journal X and date Y give "X., Y".
		viewHolder.infoText.setText(article.getJournalMedlineTA() + "., " + article.getJournalPubDate());
		viewHolder.titleText.setText(article.getTitle());
		viewHolder.authorsText.setText(article.getAuthors());
		viewHolder.pmidText.setText("PMID: " + article.getPmID());

		// A PMC id takes precedence over a free resource, so an article with both shows "PDF". An
		// article with neither hides both tags, which matters because rows are recycled.
		if (article.isHasPMCId()) {
			viewHolder.freeTagText.setVisibility(View.VISIBLE);
			viewHolder.typeTag.setText("PDF");
			viewHolder.typeTag.setVisibility(View.VISIBLE);
		} else if (article.isHasFreeResource()) {
			viewHolder.freeTagText.setVisibility(View.VISIBLE);
			viewHolder.typeTag.setText("WEB");
			viewHolder.typeTag.setVisibility(View.VISIBLE);
		} else {
			viewHolder.freeTagText.setVisibility(View.GONE);
			viewHolder.typeTag.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ArticleRowViewHolder {

		public TextView infoText;
		public TextView titleText;
		public TextView authorsText;
		public TextView pmidText;
		public TextView freeTagText;
		public TextView typeTag;

	}
}
