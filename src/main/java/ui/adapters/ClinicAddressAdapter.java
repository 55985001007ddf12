/*
 * Shows a list of clinic addresses as one text row per item. onCreateViewHolder inflates the row
 * layout and wraps it in a holder that looks up its text view once. onBindViewHolder then writes
 * the address of the item at that position into that view.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import ru.torlenia.R;
import ru.torlenia.models.telvatix.ClinicAddress;

public class ClinicAddressAdapter extends BaseHolderAdapter<ClinicAddressAdapter.ClinicAddressViewHolder, ClinicAddress> {

	@Override
	public void onBindViewHolder(ClinicAddressViewHolder viewHolder, int position) {
		ClinicAddress item = items.get(position);

		viewHolder.addressText.setText(item.getAddress());
	}

	@Override
	public ClinicAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflate(R.layout.list_item_clinic_address, parent);

		return new ClinicAddressViewHolder(view);
	}

	public class ClinicAddressViewHolder extends BaseViewHolder {

		private TextView addressText;

		ClinicAddressViewHolder(View rootView) {
			super(rootView);

			// The address is written into the view with id tv_title, so the row layout must
			// contain that id.
			addressText = rootView.findViewById(R.id.tv_title);
		}
	}
}
