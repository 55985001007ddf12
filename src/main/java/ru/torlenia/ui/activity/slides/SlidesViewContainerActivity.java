/*
 * Hosts a slides screen for one presentation inside a container layout with a back-arrow toolbar.
 * The presenter is built from the EXTRA_PRESENTATION_ID string extra. showSlidesViewScreen, part
 * of the SlidesScreenView contract, puts a SlidesFragment for that id into the container. The
 * toolbar's home item finishes the activity with its exit transition.
 */
package ru.torlenia.ui.activity.slides;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import app.databinding.FrameContainerBinding2;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.MvpBaseActivity;

import slides.SlidesFragment;

import slides.PresentationIdPresenter;

import app.slides.SlidesScreenView;

public class SlidesViewContainerActivity extends MvpBaseActivity implements SlidesScreenView {

    private FrameContainerBinding2 binding;

    PresentationIdPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_slides_view_container);
        setUpToolbar();
    }

    private void setUpToolbar() {
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.activity_slides_view_container_title))
                .setTitleColorId(R.color.white)
                .setup(this);
    }

    PresentationIdPresenter createPresenter() {
        // getStringExtra returns null when the extra is absent, and that null goes to the
        // presenter unchanged.
        final String presentationId = getIntent().getStringExtra("EXTRA_PRESENTATION_ID");
        return new PresentationIdPresenter(presentationId);
    }

    @Override
    public void showSlidesViewScreen(String presentationId) {
        // Using replace instead of add means a repeated call swaps in the new fragment rather than
        // stacking another one. No back stack entry is added, so back leaves the activity.
        final SlidesFragment fragment = SlidesFragment.newInstance(presentationId);
        // 4099 is the fade transition
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, SlidesFragment.TAG)
                .setTransition(4099)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id reported for the toolbar's navigation arrow.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
