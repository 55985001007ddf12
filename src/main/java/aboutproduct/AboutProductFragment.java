package aboutproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.database.GedeonProductRepository;
import app.database.PartnerProductDatabase;
import ru.torlenia.R;
import ru.torlenia.models.PartnerProduct;
import ru.torlenia.models.PartnerProductType;

/**
 * Title and description of one partner product, read from the product database of its type.
 */
public class AboutProductFragment extends Fragment {

    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_PARTNER_PRODUCT_TYPE = "KEY_PARTNER_PRODUCT_TYPE";

    public static AboutProductFragment newInstance(int productId, PartnerProductType partnerProductType) {
        Bundle args = new Bundle();
        args.putInt(KEY_PRODUCT_ID, productId);
        args.putSerializable(KEY_PARTNER_PRODUCT_TYPE, partnerProductType);
        AboutProductFragment fragment = new AboutProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_product, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PartnerProduct product = getProduct();
        if (product != null) {
            ((TextView) view.findViewById(R.id.tv_product_title)).setText(product.getTitle());
            if (product.getDescription() != null) {
                ((HtmlTextView) view.findViewById(R.id.htv_product_description)).setHtml(product.getDescription());
            }
        }
    }

    /**
     * The Gedeon and Nestle products have databases here; other types show an empty page.
     */
    private PartnerProduct getProduct() {
        int productId = requireArguments().getInt(KEY_PRODUCT_ID);
        PartnerProductType type = (PartnerProductType) requireArguments().getSerializable(KEY_PARTNER_PRODUCT_TYPE);
        if (type == PartnerProductType.GEDEON) {
            return GedeonProductRepository.getInstance(requireContext()).getPartnerProduct(productId);
        }
        if (type == PartnerProductType.NESTLE) {
            return PartnerProductDatabase.getInstance(requireContext()).getPartnerProduct(productId);
        }
        return null;
    }
}
