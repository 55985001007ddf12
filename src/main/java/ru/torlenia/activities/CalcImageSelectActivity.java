/*
 * Picker screen that lists asset images, each with a radio button, for a single choice. The caller
 * passes a title, asset paths and an initial position. The adapter tracks one selected position,
 * which changes when a row or its radio button is tapped, and rebinding both the old and the new
 * row keeps exactly one row shown as selected. The Done menu item returns the position and the
 * caller's id extra with RESULT_OK, and the position also survives recreation through the instance
 * state.
 */
package ru.torlenia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

import ru.torlenia.R;

public class CalcImageSelectActivity extends AppCompatActivity {

    private ImageSelectAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_image_select);

        String title = getIntent().getStringExtra("title");
        String[] imagePaths = getIntent().getStringArrayExtra("assets_paths");
        // -1 means no image is selected yet.
        int selectedPos = getIntent().getIntExtra("selected_pos", -1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);

        this.setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // From here on the adapter owns the selection; the Done handler and state saving read it
        // back.
        adapter = new ImageSelectAdapter(this, imagePaths, selectedPos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_calc_image_select, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the current choice so that a recreated screen can restore it in
        // onRestoreInstanceState.
        outState.putInt("selected_pos", adapter.getSelectedPosition());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            int selectedPos = savedInstanceState.getInt("selected_pos", -1);
            // onRestoreInstanceState runs after onCreate, so the adapter already exists, and the
            // restored value overrides the intent's initial position.
            adapter.setSelectedPosition(selectedPos);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_done) {
            // The result carries the chosen position (-1 if none) and the caller's own id extra
            // echoed back, or 0 when that extra is absent.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("selected_pos", adapter.getSelectedPosition());
            resultIntent.putExtra("id", getIntent().getIntExtra("id", 0));
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Row holder for calc_image_select_item, holding its radio button and image view.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        ImageView imageView;


        ImageViewHolder(View itemView) {
            super(itemView);
            this.radioButton = itemView.findViewById(R.id.radio_button);
            this.imageView = itemView.findViewById(R.id.iv_selected_image);
        }
    }

    /**
     * Adapter over asset paths that holds the single selected position. Both listeners read the
     * row position from view tags set during binding.
     */
    private static class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private String[] imagePaths;
        /**
         * Index into imagePaths, or -1 for none.
         */
        private int selectedPosition;

        ImageSelectAdapter(Context context, String[] imagePaths, int selectedPos) {
            this.context = context;
            this.imagePaths = imagePaths;
            this.selectedPosition = selectedPos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.calc_image_select_item, parent, false);


            return new ImageViewHolder(v);
        }

        int getSelectedPosition() {
            return selectedPosition;
        }

        void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder vh = (ImageViewHolder) holder;
            String imagePath = imagePaths[position];

            try {
                // Each bind opens and decodes the asset again. On an IOException the trace is
                // printed and the row's image is left as it was.
                InputStream is = context.getResources().getAssets().open(imagePath);
                Drawable drawable = Drawable.createFromStream(is, null);
                is.close();

                vh.imageView.setImageDrawable(drawable);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The listener is detached before setChecked so that checking a row during binding
            // does not fire checkedListener and change the selection mid-bind; it is attached
            // again right after.
            vh.radioButton.setOnCheckedChangeListener(null);
            vh.radioButton.setChecked(selectedPosition == position);
            // Tags carry the row position to the shared listeners.
            vh.radioButton.setTag(position);
            vh.radioButton.setOnCheckedChangeListener(checkedListener);

            vh.itemView.setTag(position);
            vh.itemView.setOnClickListener(clickListener);

            // The selected row also gets the highlighted background.
            if (selectedPosition == position)
                vh.imageView.setBackgroundResource(R.drawable.calculator_image_selector_bkg_selected);
            else
                vh.imageView.setBackgroundResource(R.drawable.calculator_image_selector_bkg_empty);
        }

        @Override
        public int getItemCount() {
            return imagePaths.length;
        }

        /**
         * Row tap selects that row and rebinds the old and new rows. Example: with selection 2, a
         * tap on row 5 rebinds rows 2 and 5, so row 2 is unchecked and row 5 is checked and
         * highlighted.
         */
        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Integer position = (Integer) v.getTag();
                if (position != null) {
                    int oldSelected = selectedPosition;
                    selectedPosition = position;

                    notifyItemChanged(oldSelected);
                    notifyItemChanged(selectedPosition);
                }
            }
        };

        private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks are ignored; the old row is cleared when it rebinds after the new
                // selection.
                if (isChecked) {
                    final Integer position = (Integer) buttonView.getTag();
                    if (position != null) {
                        int oldSelected = selectedPosition;
                        selectedPosition = position;

                        notifyItemChanged(oldSelected);
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        };
    }
}
