/*
 * Dialog fragment that drives a Moxy MvpDelegate through its own lifecycle. The delegate is
 * created on first use and gets onCreate with the saved state. It attaches on resume and detaches
 * on stop, on state save and on view destruction. It is destroyed only when the host activity
 * finishes or this fragment or an ancestor is being removed; the error and loader callbacks are
 * left empty.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import app.views.ErrorLoaderView;
import moxy.MvpDelegate;

public class PresenterActivity extends AppCompatDialogFragment implements ErrorLoaderView {
	/**
	 * Set on state save and cleared on resume; a true value in onDestroy means the fragment will
	 * be restored, so the delegate is kept.
	 */
	private boolean stateSaved;
	private MvpDelegate<? extends PresenterActivity> presenterHelper;

	public void handleNoConnection(String message) {
	}

	public MvpDelegate getPresenterHelper() {
		if (presenterHelper == null) {
			this.presenterHelper = new MvpDelegate<>(this);
		}

		return presenterHelper;
	}

	public void handleRequestError(String message) {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getPresenterHelper().onCreate(savedInstanceState);
	}

	public void onDestroy() {
		super.onDestroy();

		if (getActivity().isFinishing()) {
			getPresenterHelper().onDestroy();

		} else if (stateSaved) {
			stateSaved = false;

		} else {
			// Walks up the parent chain and stops at the first ancestor being removed; with no
			// parent the loop is skipped.
			boolean isRemoveState = false;
			Fragment fragment = getParentFragment();
			while (!isRemoveState && fragment != null) {
				isRemoveState = fragment.isRemoving();
				fragment = fragment.getParentFragment();
			}

			if (isRemoving() || isRemoveState) {
				getPresenterHelper().onDestroy();
			}
		}
	}

	@Override
	public void hideLoader() {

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

	public void onStop() {
		super.onStop();
		getPresenterHelper().onDetach();
	}
}
