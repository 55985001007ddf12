/*
 * Shows a list of collapsible sections, each with a title and, when it has attributes, one
 * inflated row per attribute. Each row shows a subtitle built from sex and age and a styled value
 * made from the min/max norm range plus an optional unit. When the adapter holds a single item,
 * that section is always shown expanded, with no arrow, norms view or separator. With several
 * items, each header toggles through the click listener. Rows are colored alternately by runs of
 * equal sex. The Context is taken from the parent in onCreateViewHolder and used by every bind
 * step.
 */
package ui.adapters;

import app.core.AnimationUtils;
import app.core.CustomTextSpan;
import app.core.ResourceHelper;
import app.core.StringUtils;
import app.core.ViewUtils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseHolderAdapter;
import base.BaseViewHolder;

import java.util.List;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.analyses.AnalysisSlisAttribute;

import analysisitems.AnalysisSlisItem;

public class AnalysisSlisAdapter
    extends BaseHolderAdapter<AnalysisSlisAdapter.AnalysisSlisViewHolder, AnalysisSlisItem> {

  private final ResourceHelper helper;
  private final ItemClickListener<AnalysisSlisItem> clickListener;
  /**
   * Assigned in onCreateViewHolder, so every bind method depends on a holder having been created
   * first.
   */
  private Context context;

  public AnalysisSlisAdapter(ResourceHelper helper,
                             ItemClickListener<AnalysisSlisItem> clickListener) {
    this.helper = helper;
    this.clickListener = clickListener;
  }

  private CharSequence buildValueText(AnalysisSlisAttribute attribute) {
    String range = buildNormRange(attribute);
    String unit = attribute.getUnits();
    // Example: range "3.5 - 5.5" and unit "mmol/L" give "3.5 - 5.5 mmol/L". The range span covers
    // 0 to 9, and the unit spans cover 10 to 16, skipping the joining space.
    String text = range;
    if (!TextUtils.isEmpty(unit)) {
      text = range + " " + unit;
    }

    SpannableString spannableString = SpannableString.valueOf(text);
    // The range is always styled, even when empty, in which case the span is zero-length.
    spannableString.setSpan(
        new TextAppearanceSpan(context, R.style.RobotoRegular16),
        0,
        range.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    );

    if (!TextUtils.isEmpty(unit)) {
      spannableString.setSpan(
          new TextAppearanceSpan(context, R.style
              .partial_list_item_analysis_slis_attribute_tv_unit_text_appearance),
          range.length() + 1,
          text.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      );
      spannableString.setSpan(
          new CustomTextSpan(),
          range.length() + 1,
          text.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      );
    }
    return spannableString;
  }

  private String buildSubtitle(AnalysisSlisAttribute attribute) {
    StringBuilder subtitleBuilder = new StringBuilder();
    // A non-blank sex produces "sex (age)". Otherwise only the age is returned.
    if (StringUtils.isNotBlank(attribute.getSex())) {
      return subtitleBuilder.append(attribute.getSex()).append(" (").append(attribute.getAge()).append(")")
          .toString();
    }
    return attribute.getAge();
  }

  /**
   * Min only gives "min", max only gives "max", both give "min - max", and neither gives an empty
   * string. The null checks use the raw norms, but the text uses the rounded values.
   */
  private String buildNormRange(AnalysisSlisAttribute attribute) {
    StringBuilder rangeResult = new StringBuilder();
    if (attribute.getMinNorm() != null) {
      rangeResult.append(attribute.getMinNormRounded());
      if (attribute.getMaxNorm() != null) {
        rangeResult.append(" - ");
      }
    }
    if (attribute.getMaxNorm() != null) {
      rangeResult.append(attribute.getMaxNormRounded());
    }

    return rangeResult.toString();
  }

  private void bindAttributes(AnalysisSlisViewHolder holder, AnalysisSlisItem item) {
    // Clearing first matters because recycled holders still contain rows from a previously bound
    // item.
    holder.contentContainer.removeAllViews();
    List<AnalysisSlisAttribute> attributes = item.getSlis().getAttributes();

    // Starts odd, so the first sex group gets background_2. The counter goes up each time the next
    // attribute's sex differs, ignoring case, so equal-sex neighbours share a color. Example: M,
    // M, F, F gives two background_2 rows, then two background_1 rows.
    int sexGroupIdx = 1;

    for (int i = 0; i < attributes.size(); i++) {
      AnalysisSlisAttribute attribute = attributes.get(i);
      View attributeView = ViewUtils.inflateView(
          context,
          R.layout.partial_list_item_analysis_slis_attribute,
          holder.contentContainer
      );
      TextView subtitle = attributeView.findViewById(R.id.tv_title_slis_attribute);
      TextView value = attributeView.findViewById(R.id.tv_slis_attribute_value);
      subtitle.setText(buildSubtitle(attribute));
      value.setText(buildValueText(attribute));

      if (sexGroupIdx % 2 == 0) {
        attributeView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.background_1));
      } else {
        attributeView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.background_2));
      }

      if (i < attributes.size() - 1) {
        AnalysisSlisAttribute nextAttribute = attributes.get(i + 1);
        if (!attribute.getSex().equalsIgnoreCase(nextAttribute.getSex())) {
          sexGroupIdx++;
        }
      }

      holder.contentContainer.addView(attributeView);
    }
  }

  private void bindTitle(AnalysisSlisViewHolder holder, AnalysisSlisItem item, int position) {
    // With one item the plain print title is used. Otherwise the string format receives the
    // 1-based position and the title, so position 0 is shown as 1.
    if (getItemCount() == 1) {
      holder.titleView.setText(item.getSlis().getPrintTitle());
    } else {
      holder.titleView.setText(
          context.getString(R.string.analysis_slis_title_format,
              position + 1,
              item.getSlis().getPrintTitle()
          )
      );
    }
  }

  private void onHeaderClicked(AnalysisSlisViewHolder holder, AnalysisSlisItem item, int position,
                               View view) {
    // The arrow animation runs before notifying the listener. Expanding or collapsing happens only
    // when the item is rebound with a changed isExpanded.
    AnimationUtils.rotateView(holder.arrowView, 0f, 180f);

    clickListener.onItemClick(item, position);
  }

  private void setContentVisibility(AnalysisSlisViewHolder holder, int status) {
    holder.arrowView.setVisibility(status);
    holder.normsView.setVisibility(status);
  }

  @Override
  public void onBindViewHolder(AnalysisSlisAdapter.AnalysisSlisViewHolder holder, int position) {
    AnalysisSlisItem item = items.get(position);

    bindTitle(holder, item, position);

    if (item.getSlis().hasAttributes()) {
      // Made visible first so a recycled holder that hid these views shows them again. The
      // single-item branch then hides them.
      setContentVisibility(holder, View.VISIBLE);
      if (getItemCount() == 1) {
        bindAttributes(holder, item);
        holder.contentContainer.setVisibility(View.VISIBLE);
        //remove arrow and slis value
        setContentVisibility(holder, View.GONE);
        //remove header separator
        holder.separatorView.setVisibility(View.GONE);
      } else {
        if (item.isExpanded()) {
          // Attribute rows are inflated only for expanded sections. Collapsed ones just hide the
          // container, with the arrow turned to 90 instead of 270.
          holder.arrowView.setRotation(270);
          bindAttributes(holder, item);
          holder.contentContainer.setVisibility(View.VISIBLE);
        } else {
          holder.arrowView.setRotation(90);
          holder.contentContainer.setVisibility(View.GONE);
        }

        holder.headerOverlay.setOnClickListener(v -> {
          // The lambda captures the position passed to this bind, not the holder's current adapter
          // position.
          this.onHeaderClicked(holder, item, position, v);
        });
      }
    } else {
      setContentVisibility(holder, View.GONE);
      holder.contentContainer.setVisibility(View.GONE);
      // The click listener is cleared so a recycled holder does not keep the handler of an item it
      // showed before.
      holder.headerOverlay.setOnClickListener(null);
    }
  }

  @Override
  public AnalysisSlisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    View v = inflate(R.layout.list_item_analysis_slis, parent);
    return new AnalysisSlisViewHolder(v);
  }

  /**
   * The view fields are looked up by findView in field initializers while the holder is
   * constructed.
   */
  class AnalysisSlisViewHolder extends BaseViewHolder {

    private TextView titleView = findView(R.id.tv_title_slis);
    private ImageView arrowView = findView(R.id.iv_arrow);
    private TextView normsView = findView(R.id.tv_norms);
    private ViewGroup contentContainer = findView(R.id.container_content);
    private View headerOverlay = findView(R.id.header_overlay);
    private View separatorView = findView(R.id.separator);

    public AnalysisSlisViewHolder(View itemView) {
      super(itemView);
    }
  }
}
