/*
 * Shows request failures in an inline panel instead of the parent's toasts. The layout must hold a
 * container_error view group, and a RequestErrorView is built into it once the view exists.
 * Connection and request errors fill the panel with an icon, title and subtitle and show it. A
 * retry click runs the subclass's onRetry, and handleRetry hides the panel again.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ru.torlenia.R;
import ru.torlenia.views.RequestErrorView;

public abstract class BaseErrorFragment extends PresenterFragment {
	private RequestErrorView errorView;

	/**
	 * One listener instance is passed both when the panel is created and on every setContent call.
	 */
	private final View.OnClickListener retryListener = this::onRetryClicked;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewGroup containerView = findView(R.id.container_error);
		if (containerView == null) {
			throw new RuntimeException("You are using screen with default error handling. No container_error were provided. Have you forgot to add it?");
		}
		errorView = RequestErrorView.create(getContext(), containerView, retryListener);
	}

	protected abstract void onRetry();

	private void onRetryClicked(View view) {
		onRetry();
	}

	@Override
	public void handleNoConnection(String message) {
		// Relies on errorView from onViewCreated, so the handle methods must only run after the
		// view is created.
		errorView.setContent(R.drawable.ic_no_wifi, R.string.request_error_view_no_connection_title, R.string.request_error_view_no_connection_subtitle, retryListener)
			.show();
	}

	@Override
	public void handleRequestError(String message) {
		errorView.setContent(R.drawable.ic_retry, R.string.request_error_view_default_title, R.string.request_error_view_default_subtitle, retryListener)
			.show();
	}

	@Override
	public void handleRetry() {
		errorView.hide();
	}
}
