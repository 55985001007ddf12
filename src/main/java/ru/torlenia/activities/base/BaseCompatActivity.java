package ru.torlenia.activities.base;

import android.app.ProgressDialog;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import ru.torlenia.R;

/**
 * Root of the app's screens, on top of the injecting base. It keeps the layout's R.id.container
 * view, installs a toolbar as the action bar and shows a blocking progress dialog.
 */
public abstract class BaseCompatActivity extends GeneratedComponentActivity {

    /**
     * The view with id R.id.container in the layout last set; null when the layout has none.
     */
    protected ViewGroup container;

    private ProgressDialog progressDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        container = findViewById(R.id.container);
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.progress_loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
