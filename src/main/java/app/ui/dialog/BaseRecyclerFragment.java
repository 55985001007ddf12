package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

import adapters.BaseItemAdapter;

/**
 * базовый фрагмент для отображения списка ресайклером
 */
public abstract class BaseRecyclerFragment extends Fragment {

    protected RecyclerView recyclerView;

    /**
     * id разметки фрагмента
     * @return id разметки
     */
    protected int getLayoutResId() {
        // Subclasses may override this. The layout must contain a view with id recycler_view,
        // since it is used without a null check.
        return R.layout.fragment_base_recycler_list;
    }

    /**
     * @param layoutInflater Инфлейтер
     * @param container Контейнер
     * @param savedInstanceState сохранённое состояние
     * @return настроенную разметку
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View baseView = layoutInflater.inflate(getLayoutResId(), container, false);
        this.recyclerView = baseView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(layoutManager);
        return baseView;
    }

    /**
     * устанавливает адаптер для ресайклера
     * @param adapter адаптер
     */
    protected void setAdapter(BaseItemAdapter adapter) {
        // Valid only after onCreateView has set recyclerView.
        this.recyclerView.D1(adapter);
    }
}
