package app.ui.dialogs;

import app.core.DensityUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.torlenia.R;

/** Диалоговое окно, позволяющее выбрать один из списка предоставленных цветов. */
public class ColorPickerDialog extends BottomSheetDialogFragment {
    
    public static final String TAG = "h";
    
    /** Список всех возможных цветов */
    public static final List<String> COLORS = Arrays.asList("#ffffff", "#ff5253", "#ff8a66",
            "#ffde6a", "#9ccc66", "#80deea", "#30aec7", "#5c6bc0", "#bdbdbd");
    
    /** Коллбэк для получения выбранного цвета */
    public interface OnColorSelectedListener {
        /**
         * Метод, который вызываем в случае выбора цвета пользователем.
         *
         * @param dialog текущий диалог
         * @param selectedColor выбранный цвет
         */
        void onColorSelected(ColorPickerDialog dialog, String selectedColor);
    }
    
    // Коллбэк выбора цвета
    private OnColorSelectedListener listener;
    // Адаптер списка цветов
    private ColorAdapter adapter;
    
    /**
     * Получить экземпляр диалогового окна.
     *
     * @param currentColor текущий цвет, отображаемый в виде выбранного, если цвет не из списка
     * допустимых цветов, то будет выбран первый.
     */
    public static ColorPickerDialog newInstance(String currentColor) {
        Bundle bundle = new Bundle();
        bundle.putString("color", currentColor);
        
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(bundle);
        
        return dialog;
    }
    
    /**
     * Установить коллбэк.
     *
     * @param listener коллбэк для получения выбранного цвета.
     */
    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
    
    /** {@inheritDoc} */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        
        RecyclerView colorList = new RecyclerView(getContext());
        
        int padding = (int) DensityUtils.dpToPixels(16, getContext());
        colorList.setPadding(padding, padding, padding, padding);
        // With clipToPadding off, items scroll through the 16 dp padding instead of being cut at
        // it.
        colorList.setClipToPadding(false);
        colorList.setHasFixedSize(true);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        
        // indexOf is case-sensitive, so "#FFFFFF" or any color not in the list selects index 0.
        adapter = new ColorAdapter(getContext(), COLORS, getArguments().getString("color"));
        colorList.setAdapter(adapter);
        
        dialog.setContentView(colorList);
        
        if (savedInstanceState != null) {
            // Runs after the adapter is created, so the restored index replaces the one derived
            // from the arguments.
            adapter.restoreState(savedInstanceState);
        }
        // Uses the index after any restore has been applied.
        colorList.scrollToPosition(adapter.getSelectedPosition());
        
        return dialog;
    }
    
    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter is created in onCreateDialog, so it must exist before state is saved.
        adapter.saveState(outState);
    }
    
    /** Класс, используемый для отображения списка цветов в качестве RecycleView.ViewHolder */
    private static class ColorViewHolder extends RecyclerView.ViewHolder {
        // Элемент с отображаемым цветом
        ImageView colorView;
        // Признак того, что элемент выбран
        ImageView checkView;
        
        /**
         * Конструктор для класса {@link ColorViewHolder}
         *
         * @param itemView представление ViewHolder'а
         */
        ColorViewHolder(View itemView) {
            super(itemView);
            
            colorView = itemView.findViewById(R.id.iv_color);
            checkView = itemView.findViewById(R.id.iv_check);
        }
    }
    
    /** Адаптер списка цветов, используется для создания RecycleView.ViewHolder'ов */
    private class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        
        // Индекс выбранного цвета в списке
        private int selectedIndex;
        // Список цветов
        private List<String> colors;
        // Контекст
        private Context context;
        
        /** Клик-листенер для отображаемых цветов */
        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the position set in onBindViewHolder. It is null for a view that
                // was never bound.
                Integer index = (Integer) view.getTag();
                if (index == null) return;
                
                // Tapping the already selected color skips the redraw but still notifies the
                // listener.
                if (index != selectedIndex) {
                    int previousIndex = selectedIndex;
                    selectedIndex = index;
                    
                    // Обновляем оба представления, чтобы изменить обводку и галочку
                    notifyItemChanged(selectedIndex);
                    notifyItemChanged(previousIndex);
                }
                
                if (listener != null) {
                    listener.onColorSelected(getColorPickerDialog(), colors.get(selectedIndex));
                }
            }
        };
        
        /** Конструктор для создания адаптера списка цветов */
        ColorAdapter(Context context, List<String> colors, String selectedColor) {
            this.context = context;
            // The copy keeps positions fixed even if the caller's list changes later.
            this.colors = new ArrayList<>(colors);
            
            selectedIndex = this.colors.indexOf(selectedColor);
            // A color not in the list falls back to the first entry.
            if (selectedIndex == -1) selectedIndex = 0;
        }
        
        /**
         * Проверка цвета на нахождение в белом варианте
         *
         * @param color проверяемый цвет
         * @return <b>true</b> если цвет белый, <b>false</b> - для остальных
         */
        private boolean isWhite(int color) {
            // Alpha is ignored, so 0x80FFFFFF also counts as white.
            return Color.red(color) == 255 && Color.green(color) == 255 && Color.blue(color) == 255;
        }
        
        /** {@inheritDoc} */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new ColorViewHolder(inflater.inflate(R.layout.bottom_sheet_color_select_item,
                    parent, false));
        }
        
        /** {@inheritDoc} */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ColorViewHolder colorHolder = (ColorViewHolder) holder;
            
            // parseColor throws on malformed strings. Every COLORS entry has the form #rrggbb.
            int color = Color.parseColor(colors.get(position));
            LayerDrawable colorDrawable = (LayerDrawable) colorHolder.colorView.getDrawable();
            GradientDrawable paint =
                    (GradientDrawable) colorDrawable.findDrawableByLayerId(R.id.round_drawable);
            paint.setColor(color);
            
            // Holders are reused, so both branches set the stroke. A width-0 stroke clears an
            // outline left over from a white swatch.
            if (isWhite(color)) {
                paint.setStroke((int) DensityUtils.dpToPixels(1, context),
                        context.getResources().getColor(R.color.on_surface_2));
            } else {
                paint.setStroke(0, Color.TRANSPARENT);
            }
            colorHolder.colorView.setImageDrawable(colorDrawable);
            colorHolder.colorView.setTag(position);
            colorHolder.colorView.setOnClickListener(clickListener);
            
            // Visibility and tint are set in every branch for the same reason: a reused holder may
            // carry the previous item's check.
            if (selectedIndex == position) {
                colorHolder.checkView.setVisibility(View.VISIBLE);
                // The check mark is tinted on_surface_2 on white and plain white on every other
                // color.
                if (isWhite(color)) {
                    ImageViewCompat.setImageTintList(colorHolder.checkView, ColorStateList.valueOf(
                            context.getResources().getColor(R.color.on_surface_2)));
                } else {
                    ImageViewCompat.setImageTintList(colorHolder.checkView, ColorStateList.valueOf(Color.WHITE));
                }
            } else {
                colorHolder.checkView.setVisibility(View.GONE);
            }
        }
        
        /** {@inheritDoc} */
        @Override
        public int getItemCount() {
            return colors.size();
        }
        
        /** Получить позицию в списке, которая отображается выбранной */
        public int getSelectedPosition() {
            return selectedIndex;
        }
        
        /**
         * Восстановить сохраненное состояние
         *
         * @param savedInstanceState состояние для восстановления
         */
        public void restoreState(Bundle savedInstanceState) {
            // A missing key gives 0, the first color.
            selectedIndex = savedInstanceState.getInt("adapter.selected");
            notifyItemChanged(selectedIndex);
        }
        
        /** Сохранить текущее состояние */
        public void saveState(Bundle bundle) {
            bundle.putInt("adapter.selected", selectedIndex);
        }
        
        /**
         * Получить текущий {@link ColorPickerDialog}, в котором происходит работа с цветами.
         *
         * @return {@link ColorPickerDialog}, в котором происходит работа с цветами
         */
        final ColorPickerDialog getColorPickerDialog() {
            return ColorPickerDialog.this;
        }
    }
}
