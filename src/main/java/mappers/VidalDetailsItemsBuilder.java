/*
 * Turns one VidalProduct into the ordered list of display items for a details screen. A main info
 * item always comes first. After it comes one titled section for each non-null text field, in a
 * fixed order, each labelled by a string resource and carrying getRusName() alongside the text.
 * The order of the add calls is the order on screen.
 */
package mappers;

import java.util.ArrayList;
import java.util.List;

import items.ListItem;

import vidalitems.MainInfoItem;
import vidalitems.NosologyItem;
import vidalitems.TitleSubtitleItem;

import ru.torlenia.R;
import ru.torlenia.models.vidal.VidalProduct;

public class VidalDetailsItemsBuilder {

    /**
     * product must be non-null because it is dereferenced straight away. Each call returns a new
     * mutable list.
     */
    public List<ListItem> buildItems(VidalProduct product) {
        List<ListItem> items = new ArrayList<>();

        // Added unconditionally, so the result always has at least one item, even when every
        // optional field is null.
        items.add(new MainInfoItem(product, R.string.fragment_vidal_details_item_title_main_info_item));

        // Only null skips a section. An empty string still produces an item. For example, a
        // product with only dosage and side effects set yields three items: main info, dosage,
        // side effects.
        if (product.getComposition() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_composition, product.getComposition(), product.getRusName()));

        // The nosology section receives the whole product rather than the codes, and is added only
        // when the codes are non-null.
        if (product.getNosologyCodes() != null)
            items.add(new NosologyItem(R.string.fragment_vidal_details_item_title_nosology_codes, product));

        if (product.getPhInfluence() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_pharm_influence, product.getPhInfluence(), product.getRusName()));

        if (product.getPhKinetics() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_pharm_kinetics, product.getPhKinetics(), product.getRusName()));

        if (product.getIndication() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_indication, product.getIndication(), product.getRusName()));

        if (product.getDosage() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_dosage, product.getDosage(), product.getRusName()));

        if (product.getSideEffects() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_side_effects, product.getSideEffects(), product.getRusName()));

        if (product.getContraIndication() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_contra_indications, product.getContraIndication(), product.getRusName()));

        if (product.getLactation() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_lactation, product.getLactation(), product.getRusName()));

        if (product.getRenalInsuf() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_renal_insufficiency, product.getRenalInsuf(), product.getRusName()));

        if (product.getHepatoInsuf() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_hepato_insufficiency, product.getHepatoInsuf(), product.getRusName()));

        if (product.getChildInsuf() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_child_insufficiency, product.getChildInsuf(), product.getRusName()));

        if (product.getSpecialInstruction() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_special_instructions, product.getSpecialInstruction(), product.getRusName()));

        if (product.getOverDosage() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_overdose, product.getOverDosage(), product.getRusName()));

        if (product.getInteraction() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_interaction, product.getInteraction(), product.getRusName()));

        if (product.getStorageCondition() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_storage_condition, product.getStorageCondition(), product.getRusName()));

        // The last optional section. Any new section added below it appears at the end of the
        // screen.
        if (product.getPharmDelivery() != null)
            items.add(new TitleSubtitleItem(R.string.fragment_vidal_details_item_title_pharm_delivery, product.getPharmDelivery(), product.getRusName()));

        return items;
    }
}
