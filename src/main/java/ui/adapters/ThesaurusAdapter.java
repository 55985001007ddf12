/*
 * Shows a thesaurus list that mixes logo rows and section rows, choosing a view type by each
 * item's class. onCreateViewHolder and onBindViewHolder both switch on that type and cast to the
 * matching holder and item. Any other item class gets type -1, which both methods reject with
 * TypeMismatchException. Clicking a section row reports the section item and its bind-time
 * position.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import items.ListItem;
import items.LogoItem;
import items.ThesaurusSectionItem;

import app.ui.survey.LogoViewHolder;

import listeners.ItemClickListener;

import ru.torlenia.R;

import exceptions.TypeMismatchException;

public class ThesaurusAdapter extends BaseHolderAdapter<BaseViewHolder, ListItem> {

  /**
   * The type values are 0 for logo and 1 for section rows. They must match what getItemViewType
   * returns.
   */
  private final int
      TYPE_LOGO = 0,
      TYPE_ITEM = TYPE_LOGO + 1;
  
  private final ItemClickListener<ListItem> clickListener;
  private final Context context;

  public ThesaurusAdapter(Context context, ItemClickListener<ListItem> clickListener) {
    this.context = context;
    this.clickListener = clickListener;
  }
  private void onItemClicked(ThesaurusSectionItem item, int position, View view) {
    clickListener.onItemClick(item, position);
  }
  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case TYPE_LOGO:  {
        // The cast depends on onCreateViewHolder having built a LogoViewHolder for this view type.
        LogoViewHolder logoHolder = (LogoViewHolder) holder;
        LogoItem item = (LogoItem) items.get(position);
        logoHolder.logoView.setImageResource(item.getLogoId());
        break;
      }
      case TYPE_ITEM: {
        ThesaurusViewHolder thesaurusHolder = (ThesaurusViewHolder) holder;
        final ThesaurusSectionItem item = (ThesaurusSectionItem) items.get(position);
        thesaurusHolder.titleView.setText(item.getSection().getTitle());
        // Clicks are taken on the overlay view, not the whole item view, and capture the position
        // from this bind.
        thesaurusHolder.overlayView.setOnClickListener(v -> {
          onItemClicked(item, position, v);
        });
        break;
      }
   
      default:
        throw new TypeMismatchException(getItemViewType(position));
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_ITEM:
        View thesaurusView = inflate(R.layout.list_item_thesaurus, parent);
        return new ThesaurusViewHolder(thesaurusView);
      case TYPE_LOGO:
        View view = inflate(R.layout.list_item_logo, parent);
        return new LogoViewHolder(view);
      
      default:
        throw new TypeMismatchException(viewType);
    }
  }
  @Override
  public int getItemViewType(int position) {
    ListItem item = items.get(position);
    if (item instanceof LogoItem) {
      return TYPE_LOGO;
    } else if (item instanceof ThesaurusSectionItem) {
      return TYPE_ITEM;
    }
    // -1 marks an unsupported item class. Both view-holder callbacks turn it into a
    // TypeMismatchException.
    return -1;
  }
  
  public class ThesaurusViewHolder extends BaseViewHolder {

    private View overlayView = findView(R.id.v_title_overlay);
    private TextView titleView = findView(R.id.tv_title);

    public ThesaurusViewHolder(View itemView) {
      super(itemView);
    }
  }
}
