package app.ui.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.network.apiclient.EventBusApiClient;
import ru.torlenia.network.error.NoConnectionError;
import ru.torlenia.network.events.ErrorResponseEvent;

import ui.profile.BaseSectionsView;
import ui.profile.BaseView;

/**
 * Registers this presenter on the default EventBus only after super.onFirstViewAttach() and unregisters it before
 * super.onDestroy(), so error events arrive only between those two calls.
 */
public abstract class EventBusErrorPresenter<T extends BaseSectionsView> extends ReattachAwarePresenter<T> {

    protected String requestTag;

    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so onFirstViewAttach() running again must not
        // register a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        registerEventBus();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // shouldHandleError accepts every tag by default, so any ErrorResponseEvent on the bus is
        // shown here unless a subclass filters by tag.
        if (shouldHandleError(event.getRequestTag())) {
            requestTag = event.getRequestTag();
            showErrorFromEvent(event);
            ((BaseView) getViewState()).hideProgress();
        }
    }

    protected String createRequestTag(String uniqueName) {
        // Tags include the runtime class's simple name, so two presenter classes using the same
        // uniqueName get different tags.
        return EventBusApiClient.createUniqeRequestTagForClass(getClass().getSimpleName(), uniqueName);
    }

    protected void showErrorFromEvent(ErrorResponseEvent event) {
        // A NoConnectionError gets its own view state; every other response type goes to
        // showError.
        if (event.getResponse() instanceof NoConnectionError) {
            ((BaseView) getViewState()).showNoConnectionError(event.getResponse().getMessage());
        } else {
            ((BaseView) getViewState()).showError(event.getResponse().getMessage());
        }
    }

    protected boolean shouldHandleError(String tag) {
        return true;
    }
}
