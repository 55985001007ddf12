/*
 * Shows a drug's detail page as a list of typed items: main info, titled detail sections, warnings
 * and nosology codes. getItemViewType maps each item class to a type number, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts both back and fills them,
 * handing section content to VidalDetailsBinder. Expandable sections draw open or closed from the
 * item's isExpanded flag. Tapping a header spins the arrow and reports the item and its position
 * to itemClickHandler, because this adapter never changes the flag itself. The numbers 0, 1, 2 and
 * 5 must agree across all three methods.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import items.ListItem;

import drug.holders.DrugDetailHolder;
import drug.holders.DrugInfoHolder;
import drug.holders.NosologyHolder;
import drug.holders.WarningHolder;

import exceptions.TypeMismatchException;

import vidalitems.DetailsItem;
import vidalitems.MainInfoItem;
import vidalitems.NosologyItem;
import vidalitems.TitleSubtitleItem;
import vidalitems.WarningItem;

import app.core.AnimationUtils;

import listeners.ItemClickListener;

import ru.torlenia.R;

public class VidalDetailsAdapter extends BaseHolderAdapter<BaseViewHolder, ListItem> {

	/**
	 * Receives header taps from the main-info, detail and nosology sections, with the tapped item
	 * and its bound position.
	 */
	private final ItemClickListener<DetailsItem> itemClickHandler;

	private final Context context;
	/**
	 * Handed to the binder for the active-matter entries of the main-info section;
	 * secondaryClickListener serves the pharmacological groups.
	 */
	private final View.OnClickListener mainClickListener;
	private final View.OnClickListener secondaryClickListener;

	private final VidalDetailsBinder detailsBinder;

	public VidalDetailsAdapter(
			Context context,
			ItemClickListener<DetailsItem> itemClickHandler,
			View.OnClickListener mainClickListener,
			View.OnClickListener secondaryClickListener) {

		this.context = context;
		this.itemClickHandler = itemClickHandler;

		// A single binder is created per adapter and reused for every bind.
		detailsBinder = new VidalDetailsBinder(context);

		this.mainClickListener = mainClickListener;
		this.secondaryClickListener = secondaryClickListener;
	}


	@Override
	public void onBindViewHolder(BaseViewHolder holder, final int position) {
		// Each case casts the holder and the item, which only works because onCreateViewHolder
		// built the holder for the same type number. For example, a WarningItem yields 2, so its
		// holder is a WarningHolder.
		switch (getItemViewType(position)) {

			case 0:
				final DrugInfoHolder mainInfoHolder = (DrugInfoHolder) holder;

				final MainInfoItem mainInfoItem = (MainInfoItem) items.get(position);

				detailsBinder.bindDosage(mainInfoHolder, mainInfoItem);
				detailsBinder.bindDescription(mainInfoHolder, mainInfoItem);
				detailsBinder.bindWarning(mainInfoHolder, mainInfoItem);
				detailsBinder.bindIndication(mainInfoHolder, mainInfoItem);
				detailsBinder.bindRegion(mainInfoHolder, mainInfoItem);
				detailsBinder.bindActiveMatters(mainInfoHolder, mainInfoItem, mainClickListener);
				detailsBinder.bindPharmGroups(mainInfoHolder, mainInfoItem, secondaryClickListener);

				mainInfoHolder.headerTitle.setText(context.getString(mainInfoItem.getTitleRes()));

				// The arrow sits at 270 degrees when expanded and 90 when collapsed. Both branches
				// also set content visibility, since a recycled holder keeps its old state.
				if (mainInfoItem.isExpanded()) {
					mainInfoHolder.arrow.setRotation(270);
					mainInfoHolder.itemContent.setVisibility(View.VISIBLE);
				} else {
					mainInfoHolder.arrow.setRotation(90);
					mainInfoHolder.itemContent.setVisibility(View.GONE);

				}

				// The lambda reports the position this row had when it was bound.
				mainInfoHolder.header.setOnClickListener(view -> onMainInfoToggle(mainInfoHolder, mainInfoItem, position, view));
				break;
			case 1:
				final DrugDetailHolder detailHolder = (DrugDetailHolder) holder;

				final TitleSubtitleItem detailsItem = (TitleSubtitleItem) items.get(position);

				detailsBinder.bindNote(detailHolder, detailsItem);
				detailsBinder.bindTable(detailHolder, detailsItem);

				detailHolder.headerTitle.setText(context.getString(detailsItem.getTitleRes()));

				if (detailsItem.isExpanded()) {
					detailHolder.arrow.setRotation(270);
					detailHolder.itemContent.setVisibility(View.VISIBLE);
				} else {
					detailHolder.arrow.setRotation(90);
					detailHolder.itemContent.setVisibility(View.GONE);
				}

				detailHolder.header.setOnClickListener(view -> onTitleToggle(detailHolder, detailsItem, position, view));
				break;
			case 2:
				final WarningHolder warningHolder = (WarningHolder) holder;
				final WarningItem warningItem = (WarningItem) items.get(position);

				// Warnings have no header or expanded state; only their text is set.
				warningHolder.warningText.setText(warningItem.getText());
				break;
			case 5:
				final NosologyHolder nosologyHolder = (NosologyHolder) holder;
				final NosologyItem nosologyItem = (NosologyItem) items.get(position);

				detailsBinder.bindNosology(nosologyHolder, nosologyItem);

				nosologyHolder.headerTitle.setText(context.getString(nosologyItem.getTitleRes()));

				if (nosologyItem.isExpanded()) {
					nosologyHolder.arrow.setRotation(270);
					nosologyHolder.itemContent.setVisibility(View.VISIBLE);
				} else {
					nosologyHolder.arrow.setRotation(90);
					nosologyHolder.itemContent.setVisibility(View.GONE);

				}

				nosologyHolder.header.setOnClickListener(view -> onNosologyToggle(nosologyHolder, nosologyItem, position, view));
				break;
			// Any other type, such as the -1 given to an unrecognised item, throws
			// TypeMismatchException carrying that number.
			default:
				throw new TypeMismatchException(
						getItemViewType(position)
				);
		}
	}

	private void onMainInfoToggle(final DrugInfoHolder holder, MainInfoItem item, int position, View view) {
		// The arrow animates from 0 to 180 degrees whatever the current state. Its resting angle
		// of 270 or 90 is set again on the next bind from the item's flag.
		AnimationUtils.rotateView(holder.arrow, 0f, 180f);

		itemClickHandler.onItemClick(item, position);
	}

	private void onTitleToggle(final DrugDetailHolder holder, TitleSubtitleItem item, int position, View view) {
		AnimationUtils.rotateView(holder.arrow, 0f, 180f);

		itemClickHandler.onItemClick(item, position);
	}

	private void onNosologyToggle(final NosologyHolder holder, NosologyItem item, int position, View view) {
		AnimationUtils.rotateView(holder.arrow, 0f, 180f);

		itemClickHandler.onItemClick(item, position);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The cases must list the same type numbers as getItemViewType and onBindViewHolder.
		// Adding an item class means adding it to all three.
		switch (viewType) {

			case 0:
				View mainInfoView = inflate(R.layout.list_item_vidal_details_main_info, parent);
				return new DrugInfoHolder(mainInfoView);

			case 1:
				View detailsView = inflate(R.layout.list_item_vidal_details_title_subtitle, parent);
				return new DrugDetailHolder(detailsView);

			case 2:
				View warningView = inflate(R.layout.view_warning, parent);
				return new WarningHolder(warningView);
			case 5:
				View nosologyView = inflate(R.layout.list_item_vidal_details_nosology_codes, parent);
				return new NosologyHolder(nosologyView);
			default:
				throw new TypeMismatchException(
						viewType
				);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Checks run in order and the first matching class decides the type. An item of any other
		// class gets -1, which both onCreateViewHolder and onBindViewHolder reject by throwing.
		if (items.get(position) instanceof MainInfoItem) {
			return 0;
		}
		if (items.get(position) instanceof TitleSubtitleItem) {
			return 1;
		}
		if (items.get(position) instanceof WarningItem) {
			return 2;
		}
		if (items.get(position) instanceof NosologyItem) {
			return 5;
		}
		return -1;
	}
}
