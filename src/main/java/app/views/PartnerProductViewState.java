/*
 * Moxy view state for the partner product screen. showProductInfo records a ShowProductInfoCommand
 * through viewCommands and then calls each attached view, while showMessage and setProgress come
 * from MessageViewState.
 */
package app.views;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Hands showProductInfo to every attached view and keeps it as a command for views attached later.
 */
public class PartnerProductViewState extends MessageViewState<PartnerProductView>
        implements PartnerProductView {

    @Override
    public void showProductInfo(String text) {
        ShowProductInfoCommand command = new ShowProductInfoCommand(text);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (PartnerProductView view : views) {
                view.showProductInfo(text);
            }
            // afterApply runs only after at least one view got the text.
            viewCommands.afterApply(command);
        }
    }

    public class ShowProductInfoCommand extends ViewCommand<PartnerProductView> {

        public final String text;

        ShowProductInfoCommand(String text) {
            // AddToEndSingleStrategy keeps only the latest text: showProductInfo("A") then
            // showProductInfo("B") with no view attached replays just "B".
            super("showProductInfo", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PartnerProductView view) {
            view.showProductInfo(this.text);
        }
    }
}
