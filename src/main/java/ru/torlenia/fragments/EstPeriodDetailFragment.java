/*
 * Shows one estimated period picked by id. newInstance stores the id in the arguments, and
 * onCreate loads the item through EstimatedPeriodDao before calling super.onCreate. onCreateView
 * then fills the code, title and row fields and joins the period's detail rows into one text
 * block. The loaded item also supplies the favorite title and the app link the base class asks
 * for, so both depend on onCreate having run first.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ui.base.BaseFavoriteFragment;

import app.database.EstimatedPeriodDao;

import ru.torlenia.R;
import ru.torlenia.activities.EstPeriodsActivity;
import ru.torlenia.models.EstPeriodDetail;
import ru.torlenia.models.EstPeriodItem;
import ru.torlenia.models.favorite.AppLink;

public class EstPeriodDetailFragment extends BaseFavoriteFragment {

    private EstPeriodItem estPeriod;

    @Override
    protected String getFavoriteTitle() {
        // The code and title are joined with one space, so code "A1" and title "B" give "A1 B".
        return estPeriod.code + " " + estPeriod.title;
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.est_periods).setItemId(String.valueOf(estPeriod.id)).buildLink();
    }

    public static EstPeriodDetailFragment newInstance(int estPeriodId) {
        Bundle arguments = new Bundle();

        // The id is stored under key "id", which onCreate reads back.
        arguments.putInt("id", estPeriodId);

        EstPeriodDetailFragment fragment = new EstPeriodDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int estPeriodId = getArguments().getInt("id");
        // Loaded before super.onCreate, so the item is already set when the base class's onCreate
        // runs.
        estPeriod = EstimatedPeriodDao.getInstance(getContext()).getById(estPeriodId);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_est_periods_detail, container, false);

        TextView codeInfo = view.findViewById(R.id.codeInfo);
        TextView nameInfo = view.findViewById(R.id.nameInfo);
        TextView rowNumberInfo = view.findViewById(R.id.tv_row_number);
        TextView periods = view.findViewById(R.id.tv_periods);

        codeInfo.setText(estPeriod.code);
        nameInfo.setText(estPeriod.title);
        rowNumberInfo.setText(estPeriod.rows);

        StringBuilder builder = new StringBuilder();
        // Each detail becomes one line, as "feature: period" when feature is non-empty and as just
        // the period otherwise; feature "X" with period "3" gives "X: 3\n".
        for (EstPeriodDetail item : EstimatedPeriodDao.getInstance(getContext()).getDetails(estPeriod.id)) {
            if (!item.feature.isEmpty()) {
                builder.append(item.feature).append(": ");
            }
            builder.append(item.period).append("\n");
        }

        periods.setText(builder.toString());
        ((EstPeriodsActivity) getActivity()).updateTitle(this, estPeriod.code);

        return view;
    }
}
