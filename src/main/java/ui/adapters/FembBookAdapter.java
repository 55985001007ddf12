/*
 * Lists stored books under a header row, with an empty-state row handed to the base adapter for
 * when no books remain. isDataItem marks which positions hold books, and those rows get the book
 * layout and binding. A swipe takes the book out of the list at once, but it is deleted from
 * FembBookStorage only when the undo snackbar closes some way other than undo. Undo puts the book
 * back at its old index. addBook and removeBookById let other code keep the list in step with
 * storage.
 */
package ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.core.FembBookStorage;
import app.core.ViewUtils;
import app.adapters.BaseRecyclerAdapter;
import ru.torlenia.R;
import ru.torlenia.models.EmptyView;
import ru.torlenia.models.femb.FembBook;

public class FembBookAdapter extends BaseRecyclerAdapter {

	public FembBookAdapter(Context context, List<Object> items) {
		// The header title and the empty-view message and description come from string resources,
		// so the base adapter gets ready-made text.
		super(context, items, context.getString(ru.torlenia.R.string.femb_library_adapter_title_header),
				new EmptyView(context.getString(ru.torlenia.R.string.femb_library_empty_view_message),
						context.getString(ru.torlenia.R.string.femb_library_empty_view_description))
		);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View v = layoutInflater.inflate(R.layout.list_item_femb_lib, parent, false);

		return new BookViewHolder(v);
	}

	@Override
	protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindBook((BookViewHolder) holder, position);
	}

	private void bindBook(BookViewHolder holder, int position) {
		FembBook book = (FembBook) items.get(position);

		// TextUtils.isEmpty treats both null and "" as empty, and an empty field hides its view
		// instead of leaving a blank line. Both branches set visibility because a recycled holder
		// may still have the view hidden from an earlier row.
		if (!TextUtils.isEmpty(book.title)) {
			holder.titleText.setText(book.title);
			holder.titleText.setVisibility(View.VISIBLE);
		} else {
			holder.titleText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(book.author)) {
			holder.authorText.setText(book.author);
			holder.authorText.setVisibility(View.VISIBLE);
		} else {
			holder.authorText.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isDataItem(int position) {
		return (getItem(position) instanceof FembBook);
	}

	@Override
	public void onItemSwiped(final int position, RecyclerView view) {
		// The book is captured before removal so the undo action and the dismiss callback can
		// still reach it after it has left the list.
		final FembBook book = (FembBook) items.get(position);

		items.remove(position);
		notifyItemRemoved(position);
		updateEmptyState();

		Snackbar snackbar = Snackbar
				.make(view, ru.torlenia.R.string.femb_library_adapter_removed_item_message, Snackbar.LENGTH_LONG)
				.setAction(ru.torlenia.R.string.common_cancel, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						restoreBook(position, book, v);
					}
				});

		snackbar.addCallback(new Snackbar.Callback() {
			@Override
			public void onShown(Snackbar transientBottomBar) {
				super.onShown(transientBottomBar);
			}

			@Override
			public void onDismissed(Snackbar snackbar, int event) {
				// Only a timeout, a newer snackbar or a dismiss() call commits the delete. Tapping
				// undo closes the snackbar with a different event, so the book stays in storage.
				if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT ||
						event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE ||
						event == Snackbar.Callback.DISMISS_EVENT_MANUAL) {
					FembBookStorage downloader = FembBookStorage.getInstance(context);
					downloader.load();
					downloader.removeBook(book);
				}
			}
		});

		ViewUtils.displaySnackbar(snackbar);
	}

	private void restoreBook(int position, FembBook book, View view) {
		// The book goes back at the index it had when swiped. onItemInserted then gives the base
		// adapter its hook after an insert.
		items.add(position, book);

		notifyItemInserted(position);
		onItemInserted();
	}

    class BookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView titleText;
		public TextView authorText;

		public BookViewHolder(View v) {
			super(v);
			titleText = v.findViewById(R.id.book_title);
			authorText = v.findViewById(R.id.book_author);

			v.setTag(v);
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition returns NO_POSITION while the row is being removed or laid out
			// again, so a click in that window is dropped. A click is also dropped when no
			// itemClickListener is set.
			int position = getAdapterPosition();
			if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
				itemClickListener.onItemClick(v, position);
			}
		}
	}

	/**
	 * A downloaded book goes in below the header.
	 */
	public void addBook(FembBook book) {
		// Index 1 keeps index 0 for the header. For example, with the header at 0 and books A and
		// B at 1 and 2, a new book lands at 1 and A and B shift to 2 and 3.
		items.add(1, book);
		notifyItemsAdded();
	}

	public void removeBookById(String bookId) {
		// A result of -1 means no book has that id, and the list is left unchanged.
		int position = findBookPosition(bookId);
		if (position == -1) {
			return;
		}

		items.remove(position);

		notifyItemRemoved(position);
		updateEmptyState();
	}

	private int findBookPosition(String bookId) {
		int i = 0;
		// Walks every item while counting positions and skips non-book rows such as the header.
		// The first book whose id equals bookId wins, so with duplicate ids only the earliest is
		// found.
		for (Object o : items) {
			if ((o instanceof FembBook) && ((FembBook) o).id.equals(bookId)) {
				return i;
			}
			i++;
		}

		return -1;
	}
}
