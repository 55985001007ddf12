/*
 * Keeps search results in its own list, which addResults appends to and clear empties, and each of
 * these asks the list to redraw. For each row, getView reads the book's state from storage to
 * choose the button label, and a tap passes the book and the state shown at bind time to
 * FembDownloadService.
 */
package ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.core.FembBookStorage;
import ru.torlenia.R;
import ru.torlenia.models.femb.FembBook;
import ru.torlenia.network.apiclient.FembSoapClient;
import ru.torlenia.network.manager.FembDownloadManager;
import ru.torlenia.services.FembDownloadService;

/**
 * E-library search results. Each row offers to download its book through FembDownloadService, or
 * to stop a download under way; a book already in the library has no action.
 */
public class SearchResultAdapter extends BaseAdapter {

	private final Context context;
	private final FembSoapClient soapClient;
	private final FembBookStorage storage;
	private final FembDownloadManager downloadManager;
	/**
	 * addAll copies the given references into this list, so later changes to the caller's list do
	 * not show until addResults is called again.
	 */
	private final List<FembBook> results = new ArrayList<>();

	public SearchResultAdapter(Context context, FembSoapClient soapClient, FembBookStorage storage,
							   FembDownloadManager downloadManager) {
		this.context = context;
		this.soapClient = soapClient;
		this.storage = storage;
		this.downloadManager = downloadManager;
	}

	public void clear() {
		results.clear();
		notifyDataSetChanged();
	}

	/**
	 * New books are appended after those already shown; call clear first to replace them.
	 */
	public void addResults(List<FembBook> books) {
		results.addAll(books);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change after clear or addResults.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and every field below (title, author, label, enabled
		// state, listener) is set again on each call, so nothing from its earlier book remains.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.list_item_femb_search_result, parent, false);
		FembBook book = results.get(position);
		((TextView) view.findViewById(R.id.book_title)).setText(book.title);
		((TextView) view.findViewById(R.id.book_author)).setText(book.author);

		Button action = view.findViewById(R.id.book_action);
		boolean saved = storage.contains(book);
		// The flag is captured at bind time, so a tap sends the state the row showed; for example,
		// a row drawn while downloading keeps sending stop_download true until it is redrawn.
		boolean downloading = storage.isOpen(book);
		action.setText(saved ? R.string.femb_search_result_in_library
				: downloading ? R.string.femb_search_result_stop : R.string.femb_search_result_download);
		// A saved book's button keeps its listener, but a disabled button ignores taps, so only
		// the download and stop labels reach startService.
		action.setEnabled(!saved);
		action.setOnClickListener(v -> startService(book, downloading));
		return view;
	}

	private void startService(FembBook book, boolean stop) {
		// Book files are fetched with the session of the search that found them.
		downloadManager.setFembSessionId(soapClient.getFembSessionId());
		Intent intent = new Intent(context, FembDownloadService.class);
		intent.putExtra("book", book);
		intent.putExtra("stop_download", stop);
		// Starting and stopping use the same call, and the stop_download extra tells them apart.
		context.startService(intent);
	}
}
