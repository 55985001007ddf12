package app.ui.base;

import app.views.ErrorLoaderView;
import app.views.MessageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.network.apiclient.EventBusApiClient;
import ru.torlenia.network.error.NoConnectionError;
import ru.torlenia.network.events.ErrorResponseEvent;

/**
 * Routes error events from the default EventBus to the view's error handlers. The presenter is
 * subscribed only between onFirstViewAttach() and onDestroy().
 */
public abstract class ErrorHandlingPresenter<T extends MessageView> extends SkipFirstUpdatePresenter<T> {

    protected String requestTag;

    private void registerEventBus(){
        // The guard matters because EventBus rejects a second register call for the same
        // subscriber, and onFirstViewAttach() can run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    private void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy() stops error events from reaching the presenter during
        // teardown.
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
        if (shouldHandleTag(event.getRequestTag())) {
            // Records the tag of the last handled error.
            requestTag = event.getRequestTag();
            // The object returned by getViewState() must implement ErrorLoaderView, or the casts here and in
            // showError throw ClassCastException.
            showError(event);
            ((ErrorLoaderView) getViewState()).hideLoader();
        }
    }

    protected String createRequestTag(String tag) {
        return EventBusApiClient.createUniqeRequestTagForClass(getClass().getSimpleName(), tag);
    }

    protected void showError(ErrorResponseEvent event) {
        if (event.getResponse() instanceof NoConnectionError) {
            ((ErrorLoaderView) getViewState()).handleNoConnection(event.getResponse().getMessage());
        } else {
            ((ErrorLoaderView) getViewState()).handleRequestError(event.getResponse().getMessage());
        }
    }

    /**
     * The default accepts every tag, so every error event is handled unless a subclass narrows
     * this.
     */
    protected boolean shouldHandleTag(String tag) {
        return true;
    }
}
