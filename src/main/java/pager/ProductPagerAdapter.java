package pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import aboutproduct.AboutProductFragment;
import ru.torlenia.R;
import ru.torlenia.models.PartnerProductType;

/**
 * Pages about one partner product (Nestle unless a subclass names another type); the description is the one page.
 */
public class ProductPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final int productId;
    private final PartnerProductType type;

    public ProductPagerAdapter(Context context, FragmentManager fragmentManager, int productId) {
        this(context, fragmentManager, productId, PartnerProductType.NESTLE);
    }

    protected ProductPagerAdapter(Context context, FragmentManager fragmentManager, int productId, PartnerProductType type) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.productId = productId;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return AboutProductFragment.newInstance(productId, type);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(R.string.about_product_tab_description);
    }
}
