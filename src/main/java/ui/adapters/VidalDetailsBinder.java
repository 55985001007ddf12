/*
 * Fills parts of a drug details screen from MainInfoItem, NosologyItem and TitleSubtitleItem into
 * holders passed in by the caller. It keeps only a Context and no per-drug state. Most methods
 * show a value and its label when the value is present and hide both otherwise. The list methods
 * rebuild a container from inflated partial views, tagging each view with its model object for a
 * shared click listener. bindTable attaches spans so that an HTML table in the text opens on a web
 * view screen.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;

import drug.holders.DrugDetailHolder;
import drug.holders.DrugInfoHolder;
import drug.holders.NosologyHolder;

import vidalitems.MainInfoItem;
import vidalitems.NosologyItem;
import vidalitems.TitleSubtitleItem;

import org.jetbrains.annotations.NotNull;
import org.sufficientlysecure.htmltextview.ClickableTableSpan;
import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;

import ru.torlenia.R;
import ru.torlenia.activities.CommonWebViewActivity;
import ru.torlenia.models.vidal.ActiveMatter;
import ru.torlenia.models.vidal.NosologyCode;
import ru.torlenia.models.vidal.PharmGroup;

import app.core.CollectionUtils;
import app.core.ViewUtils;
import app.core.WebViewUtils;

/**
 * Класс-строитель для отображения части информации по лекарственным препаратам.
 */
public class VidalDetailsBinder {

    private final Context context;

    public VidalDetailsBinder(Context context) {
        this.context = context;
    }

    /**
     * Отображение списка лекарственных групп, в которые входит препарат.
     * @param mainInfoItem
     *          - Основная информация по лекарственному препарату.
     * @param onPharmGroup
     *          - Слушатель на нажатие на лкеарственную группу, которая входит в препарат.
     */
    public void bindPharmGroups(DrugInfoHolder holder, MainInfoItem mainInfoItem, View.OnClickListener onPharmGroup) {
        boolean isNotEmpty = CollectionUtils.isNotEmpty(mainInfoItem.getPharmGroups());

        if (isNotEmpty) {
            holder.pharmGroupTitle.setVisibility(View.VISIBLE);
            holder.pharmGroupsContainer.setVisibility(View.VISIBLE);
            // Clearing the container first keeps a repeated call from appending a second set of
            // group rows.
            holder.pharmGroupsContainer.removeAllViews();

            for (PharmGroup pharmGroup : mainInfoItem.getPharmGroups()) {

                // Inflating with a null parent means the root layout attributes of the partial
                // layout are not applied. The row gets default layout params when addView attaches
                // it.
                View partialView = LayoutInflater.from(context).inflate(R.layout.partial_list_item_pharm_group, null);
                TextView nameView = partialView.findViewById(R.id.tv_title);

                nameView.setText(pharmGroup.getName());

                partialView.setOnClickListener(onPharmGroup);
                // The tag carries the PharmGroup, so onPharmGroup, shared by all rows, can read
                // from the clicked view which group was tapped.
                partialView.setTag(pharmGroup);

                holder.pharmGroupsContainer.addView(partialView);
            }
        } else {
            holder.pharmGroupTitle.setVisibility(View.GONE);
            holder.pharmGroupsContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Основная информация по лекарственному препарату.
     * @param mainInfoItem
     *          - Основная информация по лекарственному препарату.
     */
    public void bindRegion(DrugInfoHolder holder, MainInfoItem mainInfoItem) {
        // Shows the drug form as HTML together with its title label. A null form hides both views.
        if (mainInfoItem.getDrugForm() != null) {
            ViewUtils.setHtmlText(holder.drugForm, mainInfoItem.getDrugForm());
            holder.drugForm.setVisibility(View.VISIBLE);
            holder.drugFormTitle.setVisibility(View.VISIBLE);
        } else {
            holder.drugForm.setVisibility(View.GONE);
            holder.drugFormTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Основная информация по лекарственному препарату.
     * @param mainInfoItem
     *          - Основная информация по лекарственному препарату.
     */
    public void bindDosage(DrugInfoHolder holder, MainInfoItem mainInfoItem) {
        // Shows the Russian name as HTML, and a null name hides the view.
        if (mainInfoItem.getRusName() != null) {
            ViewUtils.setHtmlText(holder.rusName, mainInfoItem.getRusName());
            holder.rusName.setVisibility(View.VISIBLE);
        } else {
            holder.rusName.setVisibility(View.GONE);
        }
    }


    /**
     * @param mainInfoItem
     *          - Основная информация по лекарственному препарату.
     */
    public void bindDescription(DrugInfoHolder holder, MainInfoItem mainInfoItem) {
        // Shows the English name as HTML, and a null name hides it. There is no separate title
        // view to toggle.
        if (mainInfoItem.getEngName() != null) {
            ViewUtils.setHtmlText(holder.engName, mainInfoItem.getEngName());
            holder.engName.setVisibility(View.VISIBLE);
        } else {
            holder.engName.setVisibility(View.GONE);
        }
    }


    /**
     * Отображение списка активных веществ.
     * @param mainInfoItem
     *          - Основная информация по лекарственному препарату.
     * @param onActiveMatter
     *          - Слушатель на нажатие на активное вещество.
     */
    public void bindActiveMatters(DrugInfoHolder holder, MainInfoItem mainInfoItem, View.OnClickListener onActiveMatter) {
        if (CollectionUtils.isNotEmpty(mainInfoItem.getActiveMatters())) {
            holder.activeMattersTitle.setVisibility(View.VISIBLE);
            holder.activeMattersContainer.setVisibility(View.VISIBLE);
            holder.activeMattersContainer.removeAllViews();

            // Список активных веществ
            for (ActiveMatter matter : mainInfoItem.getActiveMatters()) {
                View partialView = LayoutInflater.from(context).inflate(R.layout.partial_list_item_active_matter, null);

                TextView titleView = partialView.findViewById(R.id.tv_title);
                TextView subtitleView = partialView.findViewById(R.id.tv_subtitle);

                // The title is the format string filled with the Russian and Latin names. The
                // subtitle joins GnParent and the description with a space, so a null part appears
                // as the text null.
                titleView.setText(context.getString(R.string.fragment_vidal_details_active_matter_format, matter.getRusName(), matter.getLatName()));
                subtitleView.setText(matter.getGnParent() + " " + matter.getDescription());

                partialView.setOnClickListener(onActiveMatter);
                // As with pharm groups, the tag holds the ActiveMatter for the shared
                // onActiveMatter listener to read.
                partialView.setTag(matter);

                holder.activeMattersContainer.addView(partialView);
            }
        } else {
            holder.activeMattersTitle.setVisibility(View.GONE);
            holder.activeMattersContainer.setVisibility(View.GONE);
        }
    }


    /**
     * @param mainInfoItem
     *          - Основная информация по лекарственному препарату.
     */
    public void bindIndication(DrugInfoHolder holder, MainInfoItem mainInfoItem) {
        // getRegistrationOwner(context) is called twice, once for the null check and once for the
        // text. The text is shown as HTML along with its title label.
        if (mainInfoItem.getRegistrationOwner(context) != null) {
            ViewUtils.setHtmlText(holder.registrationOwner, mainInfoItem.getRegistrationOwner(context));
            holder.registrationOwner.setVisibility(View.VISIBLE);
            holder.registrationOwnerTitle.setVisibility(View.VISIBLE);
        } else {
            holder.registrationOwner.setVisibility(View.GONE);
            holder.registrationOwnerTitle.setVisibility(View.GONE);
        }
    }


    /**
     * @param mainInfoItem
     *          - Основная информация по лекарственному препарату.
     */
    public void bindWarning(DrugInfoHolder holder, MainInfoItem mainInfoItem) {
        // Only the visibility of the gnvls view is toggled here; its content comes from the
        // layout.
        if (mainInfoItem.isGnvls()) {
            holder.gnvls.setVisibility(View.VISIBLE);
        } else {
            holder.gnvls.setVisibility(View.GONE);
        }
    }


    /**
     * Отображение списка нозологических кодов.
     */
    public void bindNosology(NosologyHolder holder, NosologyItem nosologyItem) {
        // A new NosologyCodeAdapter is created on every call, set up with a vertical
        // LinearLayoutManager through BaseHolderAdapter.setup, and then given the item's codes.
        BaseHolderAdapter<NosologyCodeAdapter.NosologyCodeViewHolder, NosologyCode> adapter =
                new NosologyCodeAdapter(context);

        BaseHolderAdapter.setup(holder.nosologyCodes, adapter, new LinearLayoutManager(context));
        adapter.setItems(nosologyItem.getCodes());
    }


    /**
     * Отображение текста с таблицами; таблица открывается по нажатию в отдельном окне.
     * @param titleSubtitleItem
     *          - Отображаемый раздел.
     */
    public void bindTable(DrugDetailHolder holder, TitleSubtitleItem titleSubtitleItem) {
        if (titleSubtitleItem.hasTable()) {

            // The clickable span keeps the section so that its click handler can pass the section
            // name as the subtitle of the web view.
            holder.subtitle.setClickableTableSpan(new ActiveMatterTableSpan(titleSubtitleItem));

            // The link span is styled with the accent color and the open-table label.
            // setHtmlTextWithLinkHandler then renders the subtitle with both spans set on the
            // view.
            DrawTableLinkSpan tableLinkSpan = new DrawTableLinkSpan();
            tableLinkSpan.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            tableLinkSpan.setTableLinkText(context.getString(R.string.fragment_vidal_details_title_open_table));

            holder.subtitle.setDrawTableLinkSpan(tableLinkSpan);
            ViewUtils.setHtmlTextWithLinkHandler(holder.subtitle, titleSubtitleItem.getSubtitle());
        } else {
            // Without a table, the subtitle is rendered as HTML with no table spans.
            ViewUtils.setHtmlText(holder.subtitle, titleSubtitleItem.getSubtitle());
        }
    }

    public void bindNote(DrugDetailHolder holder, TitleSubtitleItem titleSubtitleItem) {
        // Shows the title as HTML or as plain text depending on isTitleHtml, and hides it when the
        // item has no title. The subtitle is left to bindTable.
        if (titleSubtitleItem.hasTitle()) {
            if (titleSubtitleItem.isTitleHtml()) {
                ViewUtils.setHtmlText(holder.title, titleSubtitleItem.getTitle());
            } else {
                holder.title.setText(titleSubtitleItem.getTitle());
            }

            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
    }

    /**
     * По нажатию открывает HTML таблицы в CommonWebViewActivity.
     */
    class ActiveMatterTableSpan extends ClickableTableSpan {

        private final TitleSubtitleItem tableData;

        public ActiveMatterTableSpan(TitleSubtitleItem tableData) {
            this.tableData = tableData;
        }

        @Override
        public ClickableTableSpan newInstance() {
            // newInstance returns a separate span that holds the same section, so every copy opens
            // with the same section name.
            return new ActiveMatterTableSpan(tableData);
        }

        @Override
        public void onClick(@NotNull View widget) {
            // getTableHtml, inherited from ClickableTableSpan, supplies the HTML of the tapped
            // table. It is opened with the common web view template, the fixed table title, and
            // the section name as the subtitle.
            CommonWebViewActivity.startWithSubtitle(context, getTableHtml(), WebViewUtils.commonTemplate,
                    context.getString(R.string.vidal_table_web_view_title), tableData.getSectionName());
        }
    }
}
