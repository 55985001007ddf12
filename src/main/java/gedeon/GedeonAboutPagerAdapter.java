/*
 * Reuses the three-page layout of ProductPagerAdapter but swaps in Gedeon pages: the partner
 * product page, the product info and the publications list. The last tab is titled for
 * publications.
 */
package gedeon;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.product.PartnerProductFragment;
import pager.ProductPagerAdapter;
import product.mvp.ProductInfoFragment;
import product.mvp.ProductPublicationsFragment;
import ru.torlenia.R;
import ru.torlenia.models.PartnerProductType;

/**
 * Pages about one Gedeon product: description, instruction for use and publications.
 */
public class GedeonAboutPagerAdapter extends ProductPagerAdapter {

    public GedeonAboutPagerAdapter(Context context, FragmentManager fragmentManager, int productId) {
        super(context, fragmentManager, productId, R.string.about_product_tab_publications);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions follow the base class titles: 0 is the description and 1 the instruction, and
        // every other position, in practice 2, gives the publications page.
        switch (position) {
            case 0:
                return PartnerProductFragment.newInstance(productId, PartnerProductType.GEDEON);
            case 1:
                return ProductInfoFragment.newInstance(productId);
            default:
                return ProductPublicationsFragment.newInstance(productId);
        }
    }
}
