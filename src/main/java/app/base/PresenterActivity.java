package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import app.views.ErrorLoaderView;

public class PresenterActivity extends AppCompatDialogFragment implements ErrorLoaderView {
	private boolean stateSaved;
	private q1.b_2<? extends PresenterActivity> presenterHelper;

	public void handleNoConnection(String message) {
	}

	public q1.b_2 getPresenterHelper() {
		if (presenterHelper == null) {
			this.presenterHelper = new q1.b_2<>(this);
		}

		return presenterHelper;
	}

	public void handleRequestError(String message) {
	}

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
			Fragment fragment = getParentFragment();
			while (!isRemoveState && fragment != null) {
				isRemoveState = fragment.isRemoving();
				fragment = fragment.getParentFragment();
			}

			if (isRemoving() || isRemoveState) {
				getPresenterHelper().e();
			}
		}
	}

	@Override
	public void hideLoader() {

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

	public void onStop() {
		super.onStop();
		getPresenterHelper().g();
	}
}
