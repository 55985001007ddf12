/*
 * Records each error, item-list and hide-loader call as a Moxy view command and forwards it to
 * every attached NestleComponentsView. Each of those methods builds a command, passes it to
 * viewCommands.beforeApply, and returns early when no view is attached. Otherwise it calls the
 * same method on each view and then afterApply. The command classes hold the call's arguments and
 * replay them through apply.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.NestleComponent;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class NestleItemsViewState extends MvpViewState<NestleComponentsView>
		implements NestleComponentsView {

	@Override
	public void handleNoConnection(String message) {
		HandleNoConnectionEventCommand command = new HandleNoConnectionEventCommand(message);
		// The command is recorded before the attached views are checked, so it is kept even while
		// no view is attached and can be applied on a later attach.
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (NestleComponentsView view : views) {
			view.handleNoConnection(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void handleRequestError(String message) {
		HandleRequestErrorEventCommand command = new HandleRequestErrorEventCommand(message);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (NestleComponentsView view : views) {
			view.handleRequestError(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showComponents(List<NestleComponent> items) {
		ShowItemsCommand command = new ShowItemsCommand(items);
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (NestleComponentsView view : views) {
			view.showComponents(items);
		}

		viewCommands.afterApply(command);
	}

	public class ShowItemsCommand extends ViewCommand<NestleComponentsView> {
		public final List<NestleComponent> items;

		ShowItemsCommand(List<NestleComponent> items) {
			// Under AddToEndSingleStrategy a new command replaces any earlier one of the same
			// class and goes to the end of the queue, so only the latest item list is kept.
			super("showItems", AddToEndSingleStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(NestleComponentsView viewBridge) {
			viewBridge.showComponents(items);
		}
	}

	public class HideLoaderCommand extends ViewCommand<NestleComponentsView> {
		HideLoaderCommand() {
			super("hideLoader", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(NestleComponentsView viewBridge) {
			viewBridge.hideLoader();
		}
	}

	@Override
	public void hideLoader() {
		HideLoaderCommand command = new HideLoaderCommand();
		viewCommands.beforeApply(command);

		if (views == null || views.isEmpty()) {
			return;
		}

		for (NestleComponentsView view : views) {
			view.hideLoader();
		}

		viewCommands.afterApply(command);
	}

	// The calls below are never made by the presenter; they only reach the attached views.
	@Override
	public void showLoader() {
		// Nothing is passed to viewCommands here, so a view attached afterwards does not receive
		// these calls.
		for (NestleComponentsView view : views) view.showLoader();
	}

	@Override
	public void handleRetry() {
		for (NestleComponentsView view : views) view.handleRetry();
	}

	@Override
	public void showMessage(String message) {
		for (NestleComponentsView view : views) view.showMessage(message);
	}

	@Override
	public void setProgress(int progress) {
		for (NestleComponentsView view : views) view.setProgress(progress);
	}

	/**
	 * Defined separately from the same-named class in ElsPolicyViewState, since each is typed
	 * to its own view interface.
	 */
	public class HandleNoConnectionEventCommand extends ViewCommand<NestleComponentsView> {
		public final String message;

		HandleNoConnectionEventCommand(String message) {
			// Only one no-connection command is kept at a time, since each new one replaces the
			// previous one under AddToEndSingleStrategy.
			super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(NestleComponentsView viewBridge) {
			viewBridge.handleNoConnection(message);
		}
	}

	public class HandleRequestErrorEventCommand extends ViewCommand<NestleComponentsView> {
		public final String message;

		HandleRequestErrorEventCommand(String message) {
			// This is a separate class from the no-connection command, so neither replaces the
			// other in the queue.
			super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(NestleComponentsView viewBridge) {
			viewBridge.handleRequestError(message);
		}
	}
}
