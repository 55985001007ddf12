package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ui.BaseFragment;
import app.views.ErrorLoaderView;

public abstract class PresenterFragment extends BaseFragment implements ErrorLoaderView {
	private boolean stateSaved;
	private q1.b_2<? extends PresenterFragment> presenterHelper;

	@Override
	public void handleNoConnection(String message) {
		showLongToastText(message);
	}

	public q1.b_2 getPresenterHelper() {
		if (presenterHelper == null) {
			this.presenterHelper = new q1.b_2<>(this);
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

		getPresenterHelper().d(savedInstanceState);
	}

	public void onDestroy() {
		super.onDestroy();

		if (getActivity().isFinishing()) {
			getPresenterHelper().e();

		} else if (stateSaved) {
			stateSaved = false;

		} else {
			boolean isRemoveState = false;
			Fragment parentFragment = getParentFragment();
			while (!isRemoveState && parentFragment != null) {
				isRemoveState = parentFragment.isRemoving();
				parentFragment = parentFragment.getParentFragment();
			}

			if (isRemoving() || isRemoveState) {
				getPresenterHelper().e();
			}
		}
	}

	public void onDestroyView() {
		super.onDestroyView();
		getPresenterHelper().g();
		getPresenterHelper().f();
	}

	public void onResume() {
		super.onResume();

		stateSaved = false;
		getPresenterHelper().c();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		stateSaved = true;
		getPresenterHelper().h(outState);

		getPresenterHelper().g();
	}

	public void onStart() {
		super.onStart();

		stateSaved = false;
		getPresenterHelper().c();
	}

	public void onStop() {
		super.onStop();
		getPresenterHelper().g();
	}

	@Override
	public void hideLoader() {
		super.hidePreloader();
	}
}
