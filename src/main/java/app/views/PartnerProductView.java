package app.views;

/**
 * Shows the description page of one partner product.
 */
public interface PartnerProductView extends MessageView {

    void showProductInfo(String text);
}
