/*
 * Shows a list mixing headers, cure entries and procedure entries, chosen by runtime type.
 * MESProcedure rows use the procedure layout with title, quantity and separator. Every other row,
 * MESCure or plain title, uses the shared header layout. getView dispatches on getItemViewType to
 * one of two builders, each inflating once and reusing the holder stored in the view's tag.
 * isEnabled returns false for every row.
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
import ru.torlenia.models.mes.MESProcedure;
import ru.torlenia.models.mes.MesCureTitle;

public class ProcedureAdapter<T extends MesCureTitle> extends ArrayAdapter<T> {

	private int headerViewType = 0;
	private int procedureViewType = 1;
	private int cureViewType = 2;

	LayoutInflater inflater;


	private final List<T> items;

	public ProcedureAdapter(Context context, List<T> items) {
		super(context, ru.torlenia.R.layout.diagnos_layout, items);
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		T item = items.get(position);

		if (item instanceof MESProcedure) {
			return procedureViewType;
		}

		if (item instanceof MESCure) {
			return cureViewType;
		}

		return headerViewType;
	}

	/**
	 * Three types are reported even though cure and header rows share a layout. ListView keeps a
	 * separate recycle pool per type, and each pool only ever holds views built by one holder
	 * class, so the getTag cast always finds the class it expects.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row that is not a procedure, including cure rows, is drawn with the header layout.
		if (getItemViewType(position) == procedureViewType) {
			return getProcedureView(position, convertView, parent);
		}

		return getCureHeaderView(position, convertView, parent);
	}

	private View getProcedureView(int position, View convertView, ViewGroup parent) {
		ProcedureViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.procedure_item, null);

			viewHolder = new ProcedureViewHolder(convertView);
		} else {
			viewHolder = (ProcedureViewHolder) convertView.getTag();
		}

		MESProcedure item = (MESProcedure) items.get(position);

		viewHolder.titleText.setText(item.title);
		viewHolder.quantityText.setText(item.quantity);
		// The separator shows when the next row is also a procedure. For example, with rows
		// header, procedure, procedure, cure: the procedure at 1 shows it and the one at 2 hides
		// it.
		viewHolder.separatorView.setVisibility(isNextProcedure(position) ? View.VISIBLE : View.GONE);

		return convertView;
	}

	private View getCureHeaderView(int position, View convertView, ViewGroup parent) {
		CureHeaderViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.procedure_header_item, null);

			viewHolder = new CureHeaderViewHolder(convertView);
		} else {
			viewHolder = (CureHeaderViewHolder) convertView.getTag();
		}

		T item = items.get(position);

		viewHolder.titleText.setText(item.title);
		// Only the row at position 0 shows the procedure-count view. Visibility is set on every
		// bind because a recycled view keeps whatever state it had before.
		viewHolder.procedureCountText.setVisibility(position > 0 ? View.GONE : View.VISIBLE);

		return convertView;
	}

	private boolean isNextProcedure(int position) {
		int nextPosition = position + 1;

		// The last row has no successor, so it never shows a separator.
		if (nextPosition >= items.size()) {
			return false;
		}

		int itemViewType = getItemViewType(nextPosition);

		return itemViewType == procedureViewType;
	}

	static class ProcedureViewHolder {
		protected TextView titleText;
		protected TextView quantityText;
		protected View separatorView;

		public ProcedureViewHolder(View v) {
			titleText = v.findViewById(R.id.title);
			quantityText = v.findViewById(R.id.quantity);
			separatorView = v.findViewById(R.id.separator);

			v.setTag(this);
		}
	}

	static class CureHeaderViewHolder {
		protected TextView titleText;
		protected TextView procedureCountText;

		public CureHeaderViewHolder(View v) {
			titleText = v.findViewById(R.id.title);
			procedureCountText = v.findViewById(R.id.procedure_count);

			v.setTag(this);
		}
	}
}
