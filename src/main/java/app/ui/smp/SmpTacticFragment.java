/*
 * Renders a diagnosis tactic as HTML from its arguments. While the fragment is started, it also
 * shows the given subtitle in SmpActivity and clears it on stop.
 */
package app.ui.smp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.activities.SmpActivity;

public class SmpTacticFragment extends Fragment {

    private HtmlTextView tacticView;

    private String getTacticArg() {
        return getArguments().getString("KEY_TACTIC");
    }

    private void setActivitySubtitle(String title) {
        ((SmpActivity) getActivity()).setSubtitle(title);
    }

    private String getSubtitleArg() {
        return getArguments().getString("KEY_SUBTITLE");
    }

    /**
     * The keys written here are read back by getTacticArg and getSubtitleArg.
     */
    public static SmpTacticFragment newInstance(String subtitle, String tactic) {
        Bundle args = new Bundle();
        args.putString("KEY_TACTIC", tactic);
        args.putString("KEY_SUBTITLE", subtitle);
        SmpTacticFragment fragment = new SmpTacticFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smp_tactic, container, false);
        tacticView = v.findViewById(R.id.tv_tactic);
        // The tactic is rendered again from the arguments on every view creation.
        tacticView.setHtml(getTacticArg());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the subtitle shows only while this screen is started.
        setActivitySubtitle(getSubtitleArg());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null clears the subtitle, so it does not stay on the screen that comes back into
        // view.
        setActivitySubtitle(null);
    }

}
