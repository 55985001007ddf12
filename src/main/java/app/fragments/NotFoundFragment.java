/*
 * Inflates a single fixed layout and keeps no state or arguments.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.torlenia.R;

/**
 * Shows that the news filter found nothing.
 */
public class NotFoundFragment extends Fragment {

    public static final String TAG = "NotFoundFragment";

    public static NotFoundFragment newInstance() {
        return new NotFoundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.empty_view_news_not_found, container, false);
    }
}
