/*
 * Holds direct references to the views of the activity_els_blank layout, looked up once by
 * resource id so that ElsBlankActivity reaches them through final fields instead of repeated
 * findViewById calls. The discount row, the discount amount and the total each appear twice, once
 * in the main block and once in a summary block. The other views are two option lists, the buyer's
 * name, email and phone inputs with a phone action button, the terms checkbox with its text and
 * the pay button.
 */
package ru.torlenia.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.PriceTextView;
import ru.torlenia.views.TextInputLayoutExtended;

/**
 * The views of activity_els_blank that ElsBlankActivity works with.
 */
class ElsBlankViews {

    final ScrollView scrollView;
    final RecyclerView topOptionsList;
    final RecyclerView bottomOptionsList;
    /**
     * These are the whole row containers, kept apart from the PriceTextViews that hold only the
     * amounts inside them.
     */
    final View discountRow;
    final View discountSummaryRow;
    final PriceTextView discount;
    final PriceTextView discountSummary;
    final PriceTextView totalPrice;
    final PriceTextView totalPriceSummary;
    final TextInputLayoutExtended lastNameInput;
    final TextInputLayoutExtended firstNameInput;
    final TextInputLayoutExtended middleNameInput;
    final TextInputLayoutExtended emailInput;
    final TextInputLayoutExtended phoneInput;
    final Button phoneActionButton;
    final CheckBox termsCheckBox;
    final TextView termsText;
    final Button payButton;

    /**
     * Must run after the activity has set activity_els_blank as its content view, because
     * findViewById returns null for any id that is not in the current hierarchy; a field looked up
     * earlier, or under another layout, would be null.
     */
    ElsBlankViews(Activity activity) {
        scrollView = activity.findViewById(R.id.scroll_view);
        topOptionsList = activity.findViewById(R.id.rv_selected_options);
        bottomOptionsList = activity.findViewById(R.id.rv_selected_options_bottom);
        discountRow = activity.findViewById(R.id.group_promo_code_discount);
        discountSummaryRow = activity.findViewById(R.id.group_bottom_promo_code_discount);
        discount = activity.findViewById(R.id.tv_promo_code_discount_price);
        discountSummary = activity.findViewById(R.id.tv_bottom_promo_code_discount_price);
        totalPrice = activity.findViewById(R.id.tv_total);
        totalPriceSummary = activity.findViewById(R.id.tv_bottom_sum);
        lastNameInput = activity.findViewById(R.id.til_last_name);
        firstNameInput = activity.findViewById(R.id.til_first_name);
        middleNameInput = activity.findViewById(R.id.til_patronymic);
        emailInput = activity.findViewById(R.id.til_email);
        phoneInput = activity.findViewById(R.id.til_phone);
        phoneActionButton = activity.findViewById(R.id.btn_phone_action);
        termsCheckBox = activity.findViewById(R.id.cb_terms);
        termsText = activity.findViewById(R.id.tv_check_box_terms_title);
        payButton = activity.findViewById(R.id.btn_pay);
    }
}
