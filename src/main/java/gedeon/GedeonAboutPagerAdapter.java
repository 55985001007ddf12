package gedeon;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import pager.ProductPagerAdapter;
import ru.torlenia.models.PartnerProductType;

/**
 * Pages about one Gedeon product; the description is the one page.
 */
public class GedeonAboutPagerAdapter extends ProductPagerAdapter {

    public GedeonAboutPagerAdapter(Context context, FragmentManager fragmentManager, int productId) {
        super(context, fragmentManager, productId, PartnerProductType.GEDEON);
    }
}
