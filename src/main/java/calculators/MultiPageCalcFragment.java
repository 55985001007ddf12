package calculators;

import app.core.AppUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.torlenia.R;
import ru.torlenia.models.calc.model.MultiPageCalcModel;

/**
 * Базовый класс для калькуляторов с многостраничным вводом данных
 */
public abstract class MultiPageCalcFragment extends BaseCalculatorFragment {

    /**
     * Created in createFooterView, before any page is shown. Every page id used here is resolved
     * through this model.
     */
    protected MultiPageCalcModel model;

    protected int currentPage;

    protected ViewGroup pageContainer;

    protected View previousButton;
    protected View nextButton;
    protected View bottomLayout;

    /**
     * Состояние страниц ("данные")
     */
    protected SparseArray<Object> pageStates;

    /**
     * Keyed by page id, like pageStates. Both arrays are created in onViewStateRestored, so the
     * navigation methods must not run before it.
     */
    private SparseArray<Parcelable> viewStates;
    private LayoutInflater inflater;

    @Override
    protected View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.calc_base_multi_page, container, false);

        // The root is the page container itself. Child 0 is always the page currently shown.
        pageContainer = (ViewGroup) root;

        this.inflater = inflater;

        model = createModel();

        //Дополнительно скрываем стандартные элементы отображения результата
        resultLayout.setVisibility(View.GONE);

        //Добавляем свой "result layout" с парой кнопок "назад", "далее"

        bottomLayout = inflater.inflate(R.layout.calc_multi_page_bottom_layout, null);
        // The layout was inflated without a parent, so it has no layout params of its own and they
        // must be set here.
        bottomLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ViewGroup parent = (ViewGroup) resultLayout.getParent();
        // Inserting at resultLayout's index puts the buttons where the result block was, and
        // resultLayout moves one position later.
        parent.addView(bottomLayout, parent.indexOfChild(resultLayout));

        nextButton = bottomLayout.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this::onNextClicked);
        int tint = R.color.colorAccent;
        Drawable forward = AppUtils.getTintedIcon(getContext(), R.drawable.ic_arrow_forward_w, tint);
        ((TextView) nextButton).setCompoundDrawablesWithIntrinsicBounds(null, null, forward, null);

        previousButton = bottomLayout.findViewById(R.id.btn_previous);
        previousButton.setOnClickListener(this::onPreviousClicked);

        container.removeAllViews();

        return root;
    }

    @Override
    protected boolean areInputsValid() {
        // Always true because validation happens page by page in goForward through isPageValid.
        return true;
    }

    /// СОБЫТИЯ НАЖАТИЯ НА КНОПКИ "ДАЛЕЕ/НАЗАД" В НИЖНЕЙ ЧАСТИ ЭКРАНА ///////////////////////////////////////////////

    private void onNextClicked(View view) {
        goForward();
        scheduleScrollToResult();
    }

    /**
     * Для того, чтобы могли перехватывать события нажатия на кнопку "Далее", вызвав метод этого класса
     */
    protected void goForward() {
        View page = pageContainer.getChildAt(0);

        boolean pageValid = isPageValid(page, currentPage);

        if (pageValid) {
            // Both saves read child 0, so they must run before showPage replaces that child with
            // the next page.
            savePageState();      // проверили и сохранили текущую страницу
            saveViewState();      // сохранили состояние страницы (видимых элементов)
            int nextPage = getNextPageId(currentPage);
            showPage(nextPage); // отобразили следующую страницу
        }
    }

    private void onPreviousClicked(View view) {
        goBack();
    }

    /**
     * Для того, чтобы могли перехватывать события нажатия на кнопку "Назад", вызвав метод этого класса
     */
    protected void goBack() {
        // The page being left loses its saved data and view state, so reaching it again starts it
        // from scratch. The parent page keeps its saved view state and is restored from it.
        pageStates.remove(currentPage);
        viewStates.remove(currentPage);

        // Back follows the parent link from the model, not a history of visited pages.
        int pageId = model.getPage(currentPage).getParentPageId();
        showPage(pageId);

        hideResult();
    }

    //// ПОЛЕЗНЫЕ МЕТОДЫ //////////////////////////////////////////////////////////////////////////////////////////////

    protected void savePageState() {
        View page = getCurrentPageView();
        Object data = readPageState(page, currentPage);
        // append is cheapest when the key is larger than every existing key, but it still stores
        // the entry correctly for any key.
        pageStates.append(currentPage, data);
    }

    protected void saveViewState() {
        View page = getCurrentPageView();
        Parcelable state = readViewState(page);
        viewStates.put(currentPage, state);
    }

    protected void onPageShown(View view, int pageId) {

    }

    /// ОСНОВНЫЕ МЕТОДЫ /////////////////////////////////////////////////////////////////////////////////////////////

    protected abstract MultiPageCalcModel createModel();

    /**
     * Метод проверяет данные только на поданной на вход странице
     *
     * @param page   View с данными
     * @param pageId ID страницы
     * @return true, если данные валидны
     */
    protected abstract boolean isPageValid(View page, int pageId);

    /**
     * Метод возвращает "данные" для сохранения
     *
     * @param page   View с данными
     * @param pageId ID страницы
     *
     * @return данные для сохранения
     */
    protected abstract Object readPageState(View page, int pageId);

    /**
     * Метод возвращает состояние интерфейса
     *
     * @param page View с данными
     * @return состояние интерфейса
     */
    protected abstract Parcelable readViewState(View page);

    /**
     * Метод восстанавливает интерфейс и заполняет его поданными данными
     *
     * @param page  View для восстановления данных
     * @param state состояние интерфейса
     */
    protected abstract void restoreViewState(View page, Parcelable state);

    /**
     * Вернуть идентификатор следующей отображаемой страницы
     *
     * @param currentPagedId ID текущей страницы
     * @return id страницы, которую нужно отобразить
     */
    protected abstract int getNextPageId(int currentPagedId);

    /// УПРАВЛЕНИЕ ЖИЗНЕННЫМ ЦИКЛОМ /////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_page", currentPage);
        // The view state goes into the viewStates field, not into outState. It survives only while
        // this fragment instance is kept.
        saveViewState();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A fresh instance has null arrays, so it restarts from the root page even when a bundle
        // is present.
        if (savedInstanceState == null || pageStates == null || viewStates == null) {
            currentPage = model.getRootPageId();
            pageStates = new SparseArray<>();
            viewStates = new SparseArray<>();
        } else {
            currentPage = savedInstanceState.getInt("current_page");
        }

        showPage(currentPage);
    }

    /// РАБОТА С МОДЕЛЬЮ ДАННЫХ ///////////////////////////////////////////////////////////////////////////////////

    private void showPage(int pageId) {
        // Requires a child at index 0, which this page replaces. currentPage changes before
        // inflation, so the restore below targets the new page.
        pageContainer.removeViewAt(0);
        currentPage = pageId;
        View page = inflatePage(pageId);
        pageContainer.addView(page, 0);
        onPageShown(page, pageId);

        // Runs after onPageShown, so saved state overrides whatever the subclass set up when the
        // page was shown.
        if(viewStates.get(currentPage) != null) {
            restoreViewState(page, viewStates.get(currentPage));
        }
    }

    private View getCurrentPageView() {
        return pageContainer.getChildAt(0);
    }

    private View inflatePage(int pageId) {
        // Not attached here. showPage inserts the page at index 0 itself.
        return inflater.inflate(model.getPage(pageId).getPageLayoutRes(), pageContainer, false);
    }

    @Override
    protected void clearInputs() {
        // Both arrays are emptied, so showPage finds no saved state and the root page opens blank.
        pageStates.clear();
        viewStates.clear();

        showPage(model.getRootPageId());
    }

}
