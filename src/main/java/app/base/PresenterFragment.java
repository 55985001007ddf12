/*
 * Base fragment that pairs a screen with a Moxy MvpDelegate and implements ErrorLoaderView. Errors
 * and messages appear as toasts, and the loader maps to the base fragment's preloader. The
 * delegate is created on first use and gets onCreate with the saved state. It attaches in onStart
 * and onResume and detaches on stop, state save and view destruction.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ui.base.BaseFragment;
import app.views.ErrorLoaderView;
import moxy.MvpDelegate;

public abstract class PresenterFragment extends BaseFragment implements ErrorLoaderView {
	/**
	 * True between onSaveInstanceState and the next onStart or onResume, marking a destroy that
	 * the fragment will come back from.
	 */
	private boolean stateSaved;
	private MvpDelegate<? extends PresenterFragment> presenterHelper;

	@Override
	public void handleNoConnection(String message) {
		showLongToastText(message);
	}

	/**
	 * Lazily creates the delegate, so every lifecycle callback shares one instance for this
	 * fragment.
	 */
	public MvpDelegate getPresenterHelper() {
		if (presenterHelper == null) {
			this.presenterHelper = new MvpDelegate<>(this);
		}

		return presenterHelper;
	}

	@Override
	public void handleRequestError(String message) {
		showLongToastText(message);
	}

	@Override
	public void handleRetry() {
		// ничего не делаем
	}

	@Override
	public void showLoader() {
		super.showPreloader();
	}

	@Override
	public void showMessage(String message) {
		showToastText(message);
	}

	@Override
	public void setProgress(int percentage) {
		showToast(percentage);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getPresenterHelper().onCreate(savedInstanceState);
	}

	public void onDestroy() {
		super.onDestroy();

		// Presenters are destroyed only for a real teardown: a finishing activity, or this
		// fragment or an ancestor being removed. A destroy that follows a state save just resets
		// the flag.
		if (getActivity().isFinishing()) {
			getPresenterHelper().onDestroy();

		} else if (stateSaved) {
			stateSaved = false;

		} else {
			boolean isRemoveState = false;
			Fragment parentFragment = getParentFragment();
			// Stops at the first ancestor that is being removed; with no parent the loop does not
			// run.
			while (!isRemoveState && parentFragment != null) {
				isRemoveState = parentFragment.isRemoving();
				parentFragment = parentFragment.getParentFragment();
			}

			if (isRemoving() || isRemoveState) {
				getPresenterHelper().onDestroy();
			}
		}
	}

	public void onDestroyView() {
		super.onDestroyView();
		getPresenterHelper().onDetach();
		getPresenterHelper().onDestroyView();
	}

	public void onResume() {
		super.onResume();

		stateSaved = false;
		getPresenterHelper().onAttach();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		stateSaved = true;
		getPresenterHelper().onSaveInstanceState(outState);

		getPresenterHelper().onDetach();
	}

	public void onStart() {
		super.onStart();

		stateSaved = false;
		getPresenterHelper().onAttach();
	}

	public void onStop() {
		super.onStop();
		getPresenterHelper().onDetach();
	}

	@Override
	public void hideLoader() {
		super.hidePreloader();
	}
}
