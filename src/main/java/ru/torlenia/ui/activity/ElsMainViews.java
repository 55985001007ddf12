/*
 * Binds the views of fragment_els_main for ElsMainFragment. inflate creates the layout, and the
 * private constructor looks up each view once under the new root and keeps it in a final field.
 * getRoot returns that inflated view itself.
 */
package ru.torlenia.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;
import ru.torlenia.views.PriceTextView;
import ru.torlenia.views.RequestErrorView;
import ru.torlenia.views.TextInputLayoutExtended;

/**
 * The views of fragment_els_main that ElsMainFragment works with.
 */
class ElsMainViews {

    private final View root;
    final ScrollView scrollView;
    final View anchorView;
    final ViewGroup contentLayout;
    final View mainLayout;
    final Button primaryButton;
    final Button secondaryButton;
    final View agreementButton;
    final View detailsButton;
    final RecyclerView itemsList;
    final RecyclerView servicesList;
    final TextInputLayoutExtended promoInput;
    final Button promoButton;
    final View promoInfoLayout;
    final PriceTextView promoInfoView;
    final PriceTextView totalPriceView;
    final RequestErrorView statusView;

    /**
     * Private so the root always comes from inflate. Every lookup runs under this root rather than
     * the activity, so a view with the same id in another part of the screen is never picked up.
     */
    private ElsMainViews(View root) {
        this.root = root;
        scrollView = root.findViewById(R.id.scroll_view);
        anchorView = root.findViewById(R.id.container_calculator);
        contentLayout = root.findViewById(R.id.container_calculator_inner);
        mainLayout = root.findViewById(R.id.group_container_calculator_inner_hide_content);
        primaryButton = root.findViewById(R.id.btn_get_card);
        secondaryButton = root.findViewById(R.id.btn_get_card_online);
        agreementButton = root.findViewById(R.id.btn_download_agreement);
        detailsButton = root.findViewById(R.id.btn_faq);
        itemsList = root.findViewById(R.id.rv_tariffs);
        servicesList = root.findViewById(R.id.rv_services);
        promoInput = root.findViewById(R.id.til_promo_code);
        promoButton = root.findViewById(R.id.btn_promo_code_action);
        promoInfoLayout = root.findViewById(R.id.group_promo_code_discount);
        promoInfoView = root.findViewById(R.id.tv_promo_code_discount_price);
        totalPriceView = root.findViewById(R.id.tv_total_price);
        statusView = root.findViewById(R.id.request_error_view);
    }

    /**
     * When attachToRoot is true and container is non-null, LayoutInflater returns the container
     * instead of the inflated layout, so root and every lookup would then run on the container.
     */
    static ElsMainViews inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return new ElsMainViews(inflater.inflate(R.layout.fragment_els_main, container, attachToRoot));
    }

    View getRoot() {
        return root;
    }
}
