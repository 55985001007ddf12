/*
 * Shows a rotatable body image split into seven selectable layers and lets the user open a symptom
 * list by tapping a spot on the body. A popup anchored to the category title switches layers.
 * Selecting a layer records its index, sets the header to the layer's checked-symptom count and
 * loads that layer's animation frames from assets. Drags set the body view's turn direction, while
 * taps on frames 0 or 1 are mapped into image coordinates and matched against per-category
 * hotspots to open a SymptomsDialogFragment. When that dialog is dismissed, the current layer's
 * count, the popup rows and the done and clear buttons are refreshed from the database.
 */
package ru.torlenia.fragments;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.database.FenneTraDatabase;
import app.ui.dialogs.SymptomsDialogFragment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.fennetra.GeneticDiseasesMainActivity;
import ru.torlenia.models.GenDisBodyLayer;
import ru.torlenia.views.GenDisBodyView;

/**
 * Holds the layers, the hotspot table and the selected index as its own state; the views are
 * assigned in onCreateView and must exist before selectLayer, refreshSelectedLayer or
 * updateButtons run.
 */
public class GenDisSymptomBodyFragment extends Fragment {

    public static final String TAG = "k0";

    /**
     * The position in this list is the layer index: position 0 is the muscle layer shown first,
     * and selectedLayerIndex, the saved "current_layer" value and LayerAdapter positions all index
     * it. The code reads each entry's titleId, subfolder and categoryIds and writes its
     * checkedCount.
     */
    private final List<GenDisBodyLayer> layers = Arrays.asList(
            new GenDisBodyLayer(R.string.fragment_gen_dis_symptom_body_layer_muscles_soft_tissue,
                    "muscle",
                    11),
            new GenDisBodyLayer(R.string.fragment_gen_dis_symptom_body_layer_bones,
                    "skelatal", 7),
            new GenDisBodyLayer(R.string.fragment_gen_dis_symptom_body_layer_muscles_soft_nerves,
                    "nervous", 12),
            new GenDisBodyLayer(R.string.fragment_gen_dis_symptom_body_layer_organs,
                    "organs", 6, 5),
            new GenDisBodyLayer(R.string.fragment_gen_dis_symptom_body_layer_blood_vessels,
                    "circulatory", 1, 4),
            new GenDisBodyLayer(R.string.fragment_gen_dis_symptom_body_layer_lymph_nodes,
                    "lymphatic", 16),
            new GenDisBodyLayer(R.string.fragment_gen_dis_symptom_body_layer_skin,
                    "skin", 9, 3, 2, 8)
    );

    /**
     * Hotspot centres keyed by category id, each {x, y} in unscaled image coordinates; every
     * category id used in layers has an entry, so the lookup in onSingleTapUp finds bounds for
     * each of them.
     */
    private final SparseArray<int[]> categoryBounds = new SparseArray<>();

    private TextView categoryText;
    private ListPopupWindow categoryPopup;
    private GenDisBodyView bodyView;
    private GestureDetector gestureDetector;

    private View doneButton;
    private View clearButton;

    /**
     * Index into layers of the layer on screen; it starts at 0 and is kept across recreation under
     * "current_layer".
     */
    private int selectedLayerIndex;

    public static GenDisSymptomBodyFragment newInstance() {
        return new GenDisSymptomBodyFragment();
    }

    /**
     * Fills the hotspot table at construction, so it is ready before any tap can arrive.
     */
    public GenDisSymptomBodyFragment() {
        categoryBounds.put(11, new int[]{358, 297});
        categoryBounds.put(7, new int[]{360, 255});
        categoryBounds.put(12, new int[]{360, 320});
        categoryBounds.put(6, new int[]{374, 377});
        categoryBounds.put(5, new int[]{404, 220});
        categoryBounds.put(1, new int[]{360, 442});
        categoryBounds.put(4, new int[]{360, 256});
        categoryBounds.put(16, new int[]{360, 268});
        categoryBounds.put(9, new int[]{90, 436});
        categoryBounds.put(3, new int[]{360, 60});
        categoryBounds.put(2, new int[]{360, 160});
        categoryBounds.put(8, new int[]{360, 456});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_genetic_disease_symptom_body, container, false);

        //refresh counts
        refreshCheckedCounts();

        // categoryText must be assigned before setupPopup, which uses it as the popup anchor.
        categoryText = v.findViewById(R.id.tv_category);
        categoryText.setOnClickListener(view -> showCategoryPopup(view));
        setupPopup();

        bodyView = v.findViewById(R.id.body_view);
        // Scroll and tap gestures go through BodyGestureListener; onBodyTouch feeds every touch on
        // the body view to this detector.
        gestureDetector = new GestureDetector(getContext(), new BodyGestureListener());
        bodyView.setOnTouchListener((view, motionEvent) -> onBodyTouch(view, motionEvent));

        doneButton = v.findViewById(R.id.fab_done);
        doneButton.setOnClickListener(view -> onDoneClick(view));

        clearButton = v.findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(view -> onClearClick(view));

        // The buttons start in the state that matches the database, before any dialog has run.
        updateButtons();

        // Fades the overlay from fully opaque to transparent, starting 200 ms after the view is
        // created.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(v.findViewById(R.id.fade_animation_overlay), View.ALPHA, 1f, 0f);
        animator.setStartDelay(200);
        animator.start();

        // Selecting layer 0 last means bodyView and categoryText already exist and the counts are
        // loaded, so the first header can already show a count suffix.
        selectLayer(0);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the layer index is saved; counts are reloaded from the database on recreation.
        outState.putInt("current_layer", selectedLayerIndex);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // onCreateView has already selected layer 0, so the saved layer is applied only when it
        // differs, avoiding a second frame load.
        if (savedInstanceState != null) {
            final int layerIdx = savedInstanceState.getInt("current_layer");
            if (layerIdx != selectedLayerIndex) {
                selectLayer(layerIdx);
            }

            // A symptoms dialog that was open before recreation is found by its tag and gets
            // dismissListener again, so closing it still refreshes the counts and buttons.
            final SymptomsDialogFragment dialog = (SymptomsDialogFragment)
					getFragmentManager().findFragmentByTag(SymptomsDialogFragment.TAG);

            if (dialog != null) {
                dialog.setOnDismissListener(dismissListener);
            }
        }
    }

    /**
     * Обновление счетчиков выбранных симптомов для каждого слоя
     */
    private void refreshCheckedCounts() {
        // Runs one database query per layer; a layer's count is the size of the checked-symptom
        // list returned for its categories.
        final FenneTraDatabase db = FenneTraDatabase.getInstance(getContext());
        for (GenDisBodyLayer layer : layers) {
            layer.checkedCount = db.getCheckedSymptomsByCategories(layer.categoryIds).size();
        }
    }

    /**
     * Обновление счетчиков, восстановление актуального заголовка,
     * обновление списка слоев и кнопок
     *
     * @param currentLayerOnly Обновить только текущий слой или все слои
     */
    public void refreshSelectedLayer(boolean currentLayerOnly) {
        // Passing true costs one query for the current layer, while false re-queries all seven
        // layers.
        final GenDisBodyLayer layer = layers.get(selectedLayerIndex);

        if (currentLayerOnly) {
            layer.checkedCount = FenneTraDatabase.getInstance(getContext()).getCheckedSymptomsByCategories(layer.categoryIds).size();
        } else {
            refreshCheckedCounts();
        }

        // A fresh adapter makes the popup rows show the new counts.
        categoryPopup.setAdapter(new LayerAdapter());
        if (layer.checkedCount == 0) {
            categoryText.setText(layer.titleId);
        } else {
            categoryText.setText(getString(R.string.gen_dis_general_body_category, getString(layer.titleId), layer.checkedCount));
        }

        updateButtons();
    }

    /**
     * Обновление состояния основных кнопок
     */
    private void updateButtons() {
        // Both buttons depend on whether any symptom is checked at all, not only in the current
        // layer.
        final boolean hasCheckedSymptoms = FenneTraDatabase.getInstance(requireContext()).hasCheckedSymptoms();

        doneButton.setVisibility(hasCheckedSymptoms ? View.VISIBLE : View.GONE);
        // Clear uses INVISIBLE rather than GONE so it keeps its layout space, while the done
        // button is removed from the layout entirely.
        clearButton.setVisibility(hasCheckedSymptoms ? View.VISIBLE : View.INVISIBLE);
    }

    private void selectLayer(int layerIndex) {
        // The index is set first because loadAssetNames reads selectedLayerIndex to pick the
        // folder.
        selectedLayerIndex = layerIndex;
        final GenDisBodyLayer layer = layers.get(layerIndex);

        if (layer.checkedCount == 0) {
            categoryText.setText(layer.titleId);
        } else {
            // Example: a title with 3 checked symptoms reads as the title followed by " (3)".
            categoryText.setText(getString(layer.titleId) + " (" + layer.checkedCount + ")");
        }

        // Frames are the file names listed under gen_disease/body_view/<subfolder>, passed
        // together with that root and subfolder.
        bodyView.loadFrames(loadAssetNames(), "gen_disease/body_view", layer.subfolder);
    }

    private List<String> loadAssetNames() {
        try {
            // AssetManager.list returns the entries of the layer's folder; an IOException yields
            // an empty list, so the view gets no frames instead of the fragment failing.
            return Arrays.asList(getContext().getAssets().list("gen_disease/body_view/" + layers.get(selectedLayerIndex).subfolder));
        } catch (IOException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    private void setupPopup() {
        // Built once in onCreateView; later refreshes only replace its adapter.
        categoryPopup = new ListPopupWindow(getContext(), null, R.attr.listPopupWindowStyle, 0);
        categoryPopup.setAnchorView(categoryText);

        categoryPopup.setDropDownGravity(Gravity.TOP | Gravity.START);
        // Modal, so touches outside the popup dismiss it instead of reaching the body view.
        categoryPopup.setModal(true);
        categoryPopup.setOnItemClickListener((adapterView, view, i, l) -> onPopupItemClick(adapterView, view, i, l));

        categoryPopup.setAdapter(new LayerAdapter());
    }

    private void showCategoryPopup(View anchor) {
        if (categoryPopup != null) {
            if (categoryPopup.getAnchorView() != null) {
                // The width is 90% of the anchor and the offset centres it: an anchor 1000 px wide
                // gives a 900 px popup shifted 50 px right.
                final int parentWidth = categoryPopup.getAnchorView().getWidth();
                final int popupWidth = (int) (parentWidth * 0.9);

                categoryPopup.setWidth(popupWidth);
                categoryPopup.setHorizontalOffset((parentWidth - popupWidth) / 2);
            }
            // A negative offset equal to the title height places the popup over the title instead
            // of below it.
            categoryPopup.setVerticalOffset(-categoryText.getHeight());
            categoryPopup.show();
        }
    }

    private boolean onBodyTouch(View view, MotionEvent event) {
        // Events the detector consumes return false here; otherwise a finger lift (ACTION_UP) sets
        // the direction back to 0 so the body stops turning.
        if (gestureDetector.onTouchEvent(event)) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            bodyView.setDirection(0);
        }
        return true;
    }

    private void onDoneClick(View view) {
        // Done and clear are passed to the host only when it is a GeneticDiseasesMainActivity; any
        // other host ignores the click.
        if (getActivity() instanceof GeneticDiseasesMainActivity) {
            ((GeneticDiseasesMainActivity) getActivity()).openResultsIfSelected();
        }
    }

    private void onClearClick(View view) {
        if (requireActivity() instanceof GeneticDiseasesMainActivity) {
            ((GeneticDiseasesMainActivity) requireActivity()).clearSymptomSelection();
        }
    }

    private void onPopupItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectLayer needs the context for strings and assets, so it runs only while attached;
        // the popup closes either way.
        if (isAdded()) {
            selectLayer(position);
        }

        categoryPopup.dismiss();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // Only the current layer is re-queried, since the dialog was opened for one of its
        // categories; the host's options menu is then invalidated so it is rebuilt.
        refreshSelectedLayer(true);
        if (getActivity() != null) getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * One shared listener instance is attached both to new dialogs and to dialogs restored after
     * recreation.
     */
    private final DialogInterface.OnDismissListener dismissListener = dialogInterface ->
            onDialogDismissed(dialogInterface);

    private class BodyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dY) {
            // dX is the distance scrolled since the previous scroll event; more than 5 px either
            // way picks a turn direction, and smaller moves stop the turn.
            if (dX < -5) {
                bodyView.setDirection(-1);
            } else if (dX > 5) {
                bodyView.setDirection(1);
            } else {
                bodyView.setDirection(0);
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            //нажатия обрабатываются только на кадрах 0 и 1
            final int frameIndex = bodyView.getCurrentFrame();
            if (frameIndex != 0 && frameIndex != 1) {
                return true;
            }

            // Converts view pixels to image coordinates: with offset (50, 20) and scale 1.25, a
            // tap at (525, 300) maps to (380, 224).
            final float scale = bodyView.getScale();
            final float x = (event.getX() - bodyView.getOffsetX()) / scale;
            final float y = (event.getY() - bodyView.getOffsetY()) / scale;

            // Each hotspot is an 80 by 80 square around its centre, and the first match in
            // categoryIds order wins. For organs, (380, 224) misses category 6 at (374, 377) on y
            // but falls inside category 5 at (404, 220), opening its dialog.
            for (int categoryId : layers.get(selectedLayerIndex).categoryIds) {
                final int[] bounds = categoryBounds.get(categoryId);
                if (x > bounds[0] - 40 && x < bounds[0] + 40 && y > bounds[1] - 40 && y < bounds[1] + 40) {
                    final SymptomsDialogFragment dialog = SymptomsDialogFragment.newInstance(categoryId);

                    dialog.setOnDismissListener(dismissListener);
                    // The tag lets onViewStateRestored find this dialog again after recreation.
                    dialog.show(getFragmentManager(), SymptomsDialogFragment.TAG);
                    break;
                }
            }

            return true;
        }
    }

    /**
     * Builds the popup rows from layers, highlighting the selected index and colouring each count
     * suffix.
     */
    private class LayerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return layers.size();
        }

        @Override
        public Object getItem(int i) {
            return layers.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView convertView;
            // A recycled view is reused only when it is a TextView, since each row is set up as a
            // single TextView.
            if (view != null && view instanceof TextView) {
                convertView = (TextView) view;
            } else {
                convertView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_popup, viewGroup, false);
            }

            convertView.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_1));
            convertView.setGravity(Gravity.CENTER);

            final GenDisBodyLayer layer = layers.get(i);

            final String layerName = getString(layer.titleId);
            if (layer.checkedCount > 0) {
                final SpannableString text = new SpannableString(layerName + " (" + layer.checkedCount + ")");
                // The accent span covers only the suffix: for a 4-letter name with count 3 the
                // text is 8 characters long, and indices 4 to 8 are coloured.
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), layerName.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                convertView.setText(text);
            } else {
                convertView.setText(layerName);
            }

            // Every row sets its background, so a recycled row never keeps the highlight of
            // another position.
            if (i == selectedLayerIndex) {
                convertView.setBackgroundResource(R.color.on_surface_3);
            } else {
                convertView.setBackgroundResource(R.color.background_2);
            }

            return convertView;
        }
    }
}
