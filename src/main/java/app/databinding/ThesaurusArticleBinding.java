/*
 * Abstract binding base for the fragment_els_thesaurus_article layout. It holds two Guidelines, a
 * DefaultATagHandlerHtmlTextView, a ScrollView, separator and footer Views, a ShadowPreloader, and
 * title and subtitle TextViews. The static inflate methods inflate that layout through
 * ViewDataBinding and return the binding created for it, whose constructor sets every field once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.torlenia.R;
import ru.torlenia.views.DefaultATagHandlerHtmlTextView;
import ru.torlenia.views.ShadowPreloader;

public abstract class ThesaurusArticleBinding extends ViewDataBinding {
  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final DefaultATagHandlerHtmlTextView contentText;

  public final ScrollView scrollView;

  public final View separatorView;

  public final ShadowPreloader shadowPreloader;

  public final View footerView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Subclasses pass their mapped views by position, so the two Guidelines or the two trailing
   * TextViews could be swapped without any type error.
   */
  protected ThesaurusArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline,
      DefaultATagHandlerHtmlTextView contentText, ScrollView scrollView, View separatorView,
      ShadowPreloader shadowPreloader, View footerView, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.contentText = contentText;
    this.scrollView = scrollView;
    this.separatorView = separatorView;
    this.shadowPreloader = shadowPreloader;
    this.footerView = footerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Supplies DataBindingUtil's default component to the four-argument overload.
   */
  public static ThesaurusArticleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_els_thesaurus_article with the given component; with attachToRoot
   * false, the view is returned unattached.
   */
  @Deprecated
  public static ThesaurusArticleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ThesaurusArticleBinding>inflateInternal(inflater, R.layout.fragment_els_thesaurus_article, root, attachToRoot, component);
  }
}
