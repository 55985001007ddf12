/*
 * Presents what SlidesPresenter sends. The presenter is built from the presentation id in the
 * fragment arguments and handed to the presenter field by the binder. Button taps, onResume and
 * onPause go straight to the presenter. The presenter calls back through setTitle, setSlide and
 * setSlideNumber to fill the four views found in onCreateView.
 */
package slides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.base.PresenterFragment;
import app.slides.SlidesView;
import ru.torlenia.R;
import ru.torlenia.models.slides.Slide;
import ru.torlenia.network.apiclient.EventsApiClient;
import ru.torlenia.network.apiclient.SlidesApiClient;

/**
 * One presentation, slide by slide, with previous and next buttons under it.
 */
public class SlidesFragment extends PresenterFragment implements SlidesView {

    public static final String TAG = "SlidesFragment";

    /**
     * Package-private so SlidesFragment$$PresentersBinder in this package can assign it; the
     * button listeners and the resume and pause calls all read it.
     */
    SlidesPresenter presenter;

    private TextView titleView;
    private ImageView slideView;
    private TextView currentView;
    private TextView totalView;

    public static SlidesFragment newInstance(String presentationId) {
        Bundle args = new Bundle();
        args.putString("KEY_PRESENTATION_ID", presentationId);
        SlidesFragment fragment = new SlidesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the KEY_PRESENTATION_ID argument that newInstance stores, so the fragment needs to be
     * created through newInstance.
     */
    SlidesPresenter createPresenter() {
        return new SlidesPresenter(getArguments().getString("KEY_PRESENTATION_ID"),
                SlidesApiClient.getInstance(), EventsApiClient.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slides_view, container, false);
        titleView = view.findViewById(R.id.tv_title);
        slideView = view.findViewById(R.id.iv_slide);
        currentView = view.findViewById(R.id.tv_current);
        totalView = view.findViewById(R.id.tv_total);
        view.findViewById(R.id.btn_previous).setOnClickListener(v -> presenter.previousSlide());
        view.findViewById(R.id.btn_next).setOnClickListener(v -> presenter.nextSlide());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter hears about pausing before super.onPause, mirroring onResume, where it
        // hears after super.onResume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSlide(Slide slide) {
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(slide.getImageUrl()).into(slideView);
    }

    @Override
    public void setSlideNumber(int slideNumber, int slidesCount) {
        // Both numbers are shown exactly as given, with no offset added.
        currentView.setText(String.valueOf(slideNumber));
        totalView.setText(String.valueOf(slidesCount));
    }
}
