/*
 * Keeps the views of the drug information row so binding code can fill them directly. It has HTML
 * views for the Russian and English names, registration owner and dosage form, a plain text view
 * for gnvls, and two LinearLayout containers for active matters and pharm groups. It also has the
 * shared header block and a warning view with its text. Every lookup runs once, in the
 * constructor.
 */
package drug.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseViewHolder;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;

public class DrugInfoHolder extends BaseViewHolder {

    public HtmlTextView rusName;
    public HtmlTextView engName;
    public TextView gnvls;
    /**
     * Each caption view is its own field, apart from its value view, so a caller can reach the
     * caption without the value.
     */
    public TextView registrationOwnerTitle;
    public HtmlTextView registrationOwner;
    public TextView drugFormTitle;
    public HtmlTextView drugForm;
    public TextView activeMattersTitle;
    public LinearLayout activeMattersContainer;
    public TextView pharmGroupTitle;
    public LinearLayout pharmGroupsContainer;

    public View header;
    public TextView headerTitle;
    public View arrow;
    public ViewGroup itemContent;
    /**
     * warningText uses the same tv_warning id as WarningHolder, so the same warning text view is
     * found inside this row.
     */
    public View warning;
    public TextView warningText;

    public DrugInfoHolder(View itemView) {
        super(itemView);

        rusName = findView(R.id.tv_rus_name);
        engName = findView(R.id.tv_eng_name);
        gnvls = findView(R.id.tv_gnvls);
        registrationOwnerTitle = findView(R.id.tv_registration_owner_title);
        registrationOwner = findView(R.id.htv_registration_owner);
        drugFormTitle = findView(R.id.tv_drug_form_title);
        drugForm = findView(R.id.tv_drug_form);
        activeMattersTitle = findView(R.id.tv_active_matters_title);
        activeMattersContainer = findView(R.id.container_active_matters);
        pharmGroupTitle = findView(R.id.tv_pharm_group_title);
        pharmGroupsContainer = findView(R.id.container_pharm_groups);

        header = findView(R.id.include_header);
        headerTitle = findView(R.id.tv_header_title);
        arrow = findView(R.id.iv_arrow);
        itemContent = findView(R.id.item_content);
        warning = findView(R.id.v_warning);
        warningText = findView(R.id.tv_warning);
    }
}
