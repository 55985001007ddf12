/*
 * Provides three tabbed product pages for the Nestle partner: description, web instruction and
 * composition. The titles array sets the page count, and getItem maps positions to fragments.
 * Subclasses pass another last title and override getItem, sharing productId.
 */
package pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.product.PartnerProductFragment;
import app.product.CompositionFragment;
import app.product.WebInfoFragment;
import ru.torlenia.R;
import ru.torlenia.models.PartnerProductType;

/**
 * Pages about one Nestle product: description, instruction and composition; a subclass names
 * other pages for another partner.
 */
public class ProductPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    protected final int productId;
    /**
     * Always three entries: the first two are fixed, and only the last title is chosen by the
     * constructor caller.
     */
    private final int[] titleIds;

    public ProductPagerAdapter(Context context, FragmentManager fragmentManager, int productId) {
        this(context, fragmentManager, productId, R.string.about_product_tab_composition);
    }

    protected ProductPagerAdapter(Context context, FragmentManager fragmentManager, int productId, int lastTitleId) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.productId = productId;
        this.titleIds = new int[]{R.string.about_product_tab_description, R.string.about_product_tab_instruction, lastTitleId};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PartnerProductFragment.newInstance(productId, PartnerProductType.NESTLE);
            case 1:
                return WebInfoFragment.newInstance(productId);
            default:
                return CompositionFragment.newInstance(productId);
        }
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the titles array directly, so a position of three or more throws.
        return context.getString(titleIds[position]);
    }
}
