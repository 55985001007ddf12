/*
 * Shows a list that mixes city rows with a refresh footer and picks the row kind from the item's
 * class. getItemViewType maps CityItem to TYPE_CITY and LoadingItem to TYPE_FOOTER,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts both holder and item
 * to that kind. City taps go to cityListener with the holder's current adapter position. The
 * footer's refresh button reports its LoadingItem with the position captured at bind time.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.City;

import items.CityItem;
import items.ListItem;
import items.LoadingItem;

import exceptions.TypeMismatchException;

import app.core.ViewUtils;

public class CityAdapter extends BaseHolderAdapter<BaseViewHolder, ListItem> {

    private final ItemClickListener<ListItem> cityListener;
    private final ItemClickListener<LoadingItem> refreshListener;

    /**
     * These two view-type codes must differ from each other and from -1, which getItemViewType
     * returns for an item it does not recognize.
     */
    private final int TYPE_CITY = 0;
    private final int TYPE_FOOTER = 1;


    // Constructor
    // -------------------------------------------------------------------------------------------

    public CityAdapter(ItemClickListener<ListItem> cityListener, ItemClickListener<LoadingItem> refreshListener) {
        this.cityListener = cityListener;
        this.refreshListener = refreshListener;
    }


    // Implements methods
    // -------------------------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int type = getItemViewType(position);

        switch (type) {
            case TYPE_FOOTER:
                // The casts depend on getItemViewType and onCreateViewHolder agreeing. A
                // TYPE_FOOTER position must hold a LoadingItem and a FooterViewHolder, otherwise
                // the cast throws ClassCastException.
                final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                final LoadingItem footerItem = (LoadingItem) items.get(position);

                footerViewHolder.refreshButton.setOnClickListener(v -> onFooterClicked(footerItem, position, v));
                break;
            case TYPE_CITY:
                final CityViewHolder cityViewHolder = (CityViewHolder) holder;
                final CityItem cityItem = (CityItem) items.get(position);
                final City city = cityItem.getCity();

                cityViewHolder.cityView.setText(city.getTitle());
                // The region string is parsed as HTML, while the city title is set as plain text.
                cityViewHolder.regionView.setText(ViewUtils.fromHtml(city.getRegion()));
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                final View footer = inflate(R.layout.footer_refresh, parent);
                return new FooterViewHolder(footer);
            case TYPE_CITY:
                final View item = inflate(R.layout.list_item_city, parent);
                return new CityViewHolder(item);
            default:
                // Any other code ends here with TypeMismatchException, including the -1 returned
                // for an item that is neither a CityItem nor a LoadingItem.
                throw new TypeMismatchException(viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof CityItem) {
            return TYPE_CITY;
        }
        if (items.get(position) instanceof LoadingItem) {
            return TYPE_FOOTER;
        }

        return -1;
    }


    // Others
    // -------------------------------------------------------------------------------------------

    private void onFooterClicked(LoadingItem item, int position, View view) {
        refreshListener.onItemClick(item, position);
    }

    public class FooterViewHolder extends BaseViewHolder {

        private View refreshButton = findView(R.id.btn_refresh);

        FooterViewHolder(View view) {
            super(view);
        }
    }

    public class CityViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView cityView;
        private TextView regionView;

        CityViewHolder(View view) {
            super(view);

            cityView = view.findViewById(R.id.tv_city);
            regionView = view.findViewById(R.id.tv_region);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The null check lets the adapter work without a city listener. NO_POSITION occurs
            // when the row's data changed and layout has not yet caught up, so the click is
            // dropped instead of reading a stale index.
            if (cityListener != null && position != RecyclerView.NO_POSITION) {
                cityListener.onItemClick(items.get(position), position);
            }
        }
    }
}
