/*
 * Builds one ViewPager tab for each ListItem, choosing the layout and holder by the item's runtime
 * type and filling them through VidalDetailsBinder. A MainInfoItem page gets its dosage,
 * description, indication, region, active matters and pharm groups bound in turn, plus a warning
 * block when the item has a warning. A TitleSubtitleItem page gets a note and a table, and a
 * NosologyItem page gets its nosology codes. Any other item type throws TypeMismatchException when
 * its page is built.
 */
package ui.adapters;

import app.core.StringUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import items.ListItem;

import drug.holders.DrugDetailHolder;
import drug.holders.DrugInfoHolder;
import drug.holders.NosologyHolder;

import exceptions.TypeMismatchException;

import vidalitems.DetailsItem;
import vidalitems.MainInfoItem;
import vidalitems.NosologyItem;
import vidalitems.TitleSubtitleItem;

import java.util.List;

import ru.torlenia.R;

import ui.pager.BasePagerAdapter;

public class VidalDetailsPagerAdapter extends BasePagerAdapter<ListItem> {

    /**
     * One binder serves every page; the first listener goes to the active-matters binding and the
     * second to the pharm-group binding.
     */
    private final VidalDetailsBinder builder;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public VidalDetailsPagerAdapter(Context context, List<ListItem> items, View.OnClickListener firstClickListener, View.OnClickListener secondClickListener) {
        super(context, items);
        builder = new VidalDetailsBinder(context);
        this.firstClickListener = firstClickListener;
        this.secondClickListener = secondClickListener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ListItem item = items.get(position);
        // Only DetailsItem entries have a title, read from their string resource; every other page
        // has an empty title.
        if (item instanceof DetailsItem) {
            return getTextById(((DetailsItem) item).getTitleRes());
        }

        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ListItem item = items.get(position);
        // The first matching instanceof check wins, so the order of these branches decides the
        // layout for an item that matches more than one type.
        if (item instanceof MainInfoItem) {
            view = inflateView(R.layout.partial_list_item_vidal_details_item_main_info_content_for_tab, container);

            DrugInfoHolder holder = new DrugInfoHolder(view);
            MainInfoItem mainInfoItem = (MainInfoItem) items.get(position);
            
            builder.bindDosage(holder, mainInfoItem);
            builder.bindDescription(holder, mainInfoItem);
            builder.bindIndication(holder, mainInfoItem);
            builder.bindRegion(holder, mainInfoItem);
            builder.bindActiveMatters(holder, mainInfoItem, firstClickListener);
            builder.bindPharmGroups(holder, mainInfoItem, secondClickListener);

            // A blank warning hides the whole warning block; otherwise the block is shown with the
            // text. Both branches set the visibility, because the state depends only on this item.
            if (StringUtils.isBlank(mainInfoItem.getWarning())) {
                holder.warning.setVisibility(View.GONE);
            } else {
                holder.warning.setVisibility(View.VISIBLE);
                holder.warningText.setText(mainInfoItem.getWarning());
            }

        } else if (item instanceof TitleSubtitleItem) {
            view = inflateView(R.layout.partial_list_item_vidal_details_item_title_subtitle_content_for_tab, container);
            TitleSubtitleItem titleSubtitleItem = (TitleSubtitleItem) items.get(position);

            DrugDetailHolder holder = new DrugDetailHolder(view);
            builder.bindNote(holder, titleSubtitleItem);
            builder.bindTable(holder, titleSubtitleItem);

        } else if (item instanceof NosologyItem) {
            view = inflateView(R.layout.partial_list_item_nosology_codes_for_tabs, container);
            NosologyHolder holder = new NosologyHolder(view);

            NosologyItem nosologyItem = (NosologyItem) items.get(position);
            builder.bindNosology(holder, nosologyItem);
        } else {
            // An unsupported type fails here, before any view is added to the container.
            throw new TypeMismatchException(item.getClass().getSimpleName());
        }
        // The view is added to the container and also returned as this page's object.
        container.addView(view);
        return view;
    }
}
