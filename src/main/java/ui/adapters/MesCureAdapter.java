/*
 * Shows a flat list in which plain MesCureTitle entries are headers and MESCure entries are cure
 * rows, each with its own layout. getItemViewType picks the type, and getView inflates the
 * matching layout once per recycled view, then reuses the holder stored in its tag. isNextCure
 * decides whether a row shows its separator. isEnabled returns false for every row, so no row can
 * be selected.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.mes.MESCure;
import ru.torlenia.models.mes.MesCureTitle;

public class MesCureAdapter<T extends MesCureTitle> extends ArrayAdapter<T> {

	private final List<T> items;

	private LayoutInflater inflater;

	private int headerViewType = 0;
	private int cureViewType = 1;

	public MesCureAdapter(Context context, List<T> items) {
		super(context, R.layout.diagnos_layout, items);
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Shows the separator only when the following row is a cure. For example, with rows header,
	 * cure, cure, header: the header at 0 and the cure at 1 show it, and the cure at 2 does not.
	 * The last row always gets false.
	 */
	private boolean isNextCure(int position) {
		int nextPosition = position + 1;

		if (nextPosition >= items.size()) {
			return false;
		}

		int itemViewType = getItemViewType(nextPosition);

		return itemViewType == cureViewType;
	}

	@Override
	public int getItemViewType(int position) {
		T item = items.get(position);

		if (item instanceof MESCure) {
			return cureViewType;
		}

		return headerViewType;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1), so ListView
		// hands a recycled view only to a row of the same layout.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder viewHolder;

		if (convertView == null) {
			// Both layouts share one holder class, which reads the ids title and separator.
			// findViewById returns null for an id a layout lacks, which is why the separator is
			// null-checked before use.
			int layoutResource = getItemViewType(position) == headerViewType ? R.layout.cure_header_item : R.layout.cure_item;
			convertView = inflater.inflate(layoutResource, null);

			viewHolder = new HeaderViewHolder(convertView);
		} else {
			viewHolder = (HeaderViewHolder) convertView.getTag();
		}

		MesCureTitle title = items.get(position);

		if (viewHolder.separatorView != null) {
			viewHolder.separatorView.setVisibility(isNextCure(position) ? View.VISIBLE : View.GONE);
		}

		viewHolder.titleText.setText(title.title);

		return convertView;
	}

	static class HeaderViewHolder {
		protected TextView titleText;
		protected View separatorView;

		public HeaderViewHolder(View v) {
			titleText = v.findViewById(R.id.title);
			separatorView = v.findViewById(R.id.separator);

			v.setTag(this);
		}
	}
}
