/*
 * Shows one station code record, loaded by id from SmpRepository in onCreate, and gives the base
 * favourite fragment a title and an app link built from the same record. The id comes only from
 * the arguments set by newInstance.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ui.base.BaseFavoriteFragment;

import smp.db.SmpRepository;

import ru.torlenia.R;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.smp.SmpStationCodeItem;

public class SmpStationCodeDetailFragment extends BaseFavoriteFragment {

    private SmpStationCodeItem station;

    public static SmpStationCodeDetailFragment newInstance(int scId) {
        Bundle args = new Bundle();
        args.putInt("id", scId);
        SmpStationCodeDetailFragment fragment = new SmpStationCodeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFavoriteTitle() {
        // Joins the ICD code and the title with a space, reading the record loaded in onCreate.
        return this.station.icdCode + " " + this.station.title;
    }

    @Override
    protected AppLink getAppLink() {
        return new AppLink.Builder(AppLink.Type.smp_station_code)
                .setItemId(String.valueOf(station.id))
                .buildLink();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The record is loaded before super.onCreate, so it is already set if the base class's
        // onCreate calls getFavoriteTitle or getAppLink.
        int id = getArguments().getInt("id");
        station = SmpRepository.getInstance(getContext()).getStationCode(id);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smp_station_code_detail, container, false);

        TextView icd = v.findViewById(R.id.tv_icd);
        TextView title = v.findViewById(R.id.tv_name);
        TextView station = v.findViewById(R.id.tv_station);
        View descrTitle = v.findViewById(R.id.tv_description_title);
        TextView description = v.findViewById(R.id.tv_description);

        // The local TextView named station shadows the field, so the record is reached through
        // this.station.
        SmpStationCodeItem i = this.station;
        icd.setText(i.icdCode);
        title.setText(i.title);
        station.setText(i.stationCode);
        // A null description hides both its heading and its text.
        if (i.description == null) {
            descrTitle.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
        } else {
            description.setText(i.description);
        }

        return v;
    }
}
