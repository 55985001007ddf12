/*
 * Wraps one drug product and reads each field from it on every call instead of storing values of
 * its own. The section therefore shows whatever the product holds when it is bound. The title
 * resource and the expanded state come from DetailsItem.
 */
package vidalitems;

import android.content.Context;

import java.util.List;

import ru.torlenia.models.vidal.ActiveMatter;
import ru.torlenia.models.vidal.PharmGroup;
import ru.torlenia.models.vidal.ProductCompany;
import ru.torlenia.models.vidal.VidalProduct;

/**
 * The drug card's first section: names, form, active matters, groups and the registration owner.
 */
public class MainInfoItem extends DetailsItem {

    private final VidalProduct product;

    public MainInfoItem(VidalProduct product, int titleRes) {
        super(titleRes);
        this.product = product;
    }

    public String getRusName() {
        return product.getRusName();
    }

    public String getEngName() {
        return product.getEngName();
    }

    /**
     * The drug form is the product's zip info field.
     */
    public String getDrugForm() {
        return product.getZipInfo();
    }

    public List<ActiveMatter> getActiveMatters() {
        return product.getActiveMatters();
    }

    public List<PharmGroup> getPharmGroups() {
        return product.getPharmGroups();
    }

    public String getWarning() {
        return product.getWarning();
    }

    public boolean isGnvls() {
        return product.isGNVLS();
    }

    /**
     * The main company with its country, e.g. "Фармстандарт (Россия)"; null without one.
     */
    public String getRegistrationOwner(Context context) {
        // A product without a main company yields null, so callers must handle a missing owner.
        ProductCompany company = product.getMainCompany();
        if (company == null) {
            return null;
        }
        // With local name "Pharma" and country "Россия" this returns "Pharma (Россия)". With a
        // null country it returns just "Pharma".
        return company.getCountryRusName() == null ? company.getLocalName()
                : company.getLocalName() + " (" + company.getCountryRusName() + ")";
    }
}
