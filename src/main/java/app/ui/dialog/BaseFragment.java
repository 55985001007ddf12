package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.SnackbarUtils;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.NavigationMenuItemType;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.views.ShadowPreloader;

/**
 * базовый фрагмент
 */
public abstract class BaseFragment extends Fragment {

    protected boolean autoHideEnabled = true;

    /**
     * задаёт фон корневой разметке, если он не задан
     */
    private void applyDefaultBackground() {
        View view = getView();
        // Only fills in a missing background, so a background set in the layout is kept.
        if (view != null && view.getBackground() == null) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_1));
        }
    }

    /**
     * заменяет фрагмент в контейнере активити
     */
    protected void replaceContainerFragment(Fragment fragment) {
        // Does nothing while the fragment has no host activity.
        if (getBaseActivity() != null) {
            getBaseActivity().replaceContainerFragment(fragment);
        }
    }

    protected <T extends View> T findView(int id) {
        // Unchecked cast: the caller's expected type decides T. Requires a created view.
        return (T) getView().findViewById(id);
    }

    /**
     * возвращает pluralization строки
     */
    public String getQuantityString(int id, int count, Object... formatArgs) {
        return getResources().getQuantityString(id, count, formatArgs);
    }

    /**
     * выделяет пункт меню навигации
     * @param item элемент меню
     */
    public void selectMenuItem(NavigationMenuItemType item) {
        // When attached, the host activity must be a BaseMenuActivity or the cast fails.
        if (getActivity() != null) {
            ((BaseMenuActivity) getActivity()).selectMenuItem(item);
        }
    }

    /**
     * включает или выключает меню фрагмента
     * @param enabled видимость
     */
    protected void setOptionsMenuEnabled(boolean enabled) {
        if (getActivity() != null) {
            setHasOptionsMenu(enabled);
            // Makes the host rebuild the menu so the change shows at once.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * настраивает заголовок
     * @param toolbarSettings параметры
     */
    protected void setupToolbar(ToolbarSettings toolbarSettings) {
        // No null check here, so call only while attached.
        getBaseActivity().setupToolbar(toolbarSettings);
    }

    /**
     * показывает снекбар
     * @param resId ресурс строка
     */
    protected void showSnackbar(int resId) {
        SnackbarUtils.showTextResource(getView(), resId);
    }

    /**
     * показывает снекбар
     * @param message сообщение
     */
    protected void showSnackbar(String message) {
        SnackbarUtils.showText(getView(), message);
    }

    /**
     * добавляет фрагмент
     * @param resId id контейнера
     * @param fragment фрагмент
     */
    public void addFragment(int resId, Fragment fragment, boolean addToBackStack) {
        if (getBaseActivity() != null) {
            // Skipped silently while detached, like the other navigation helpers.
            getBaseActivity().replaceFragmentWithBackStack(resId, fragment, addToBackStack);
        }
    }

    /**
     * показывает снекбар
     * @param resId ресурс строка
     * @param duration время
     */
    protected void showSnackbar(int resId, int duration) {
        SnackbarUtils.showTextWithResource(getView(), resId, duration);
    }

    /**
     * показывает тост длинный
     * @param resId ресурс строка
     */
    protected void showLongToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }

    /**
     * показывает тост длинный
     */
    protected void showLongToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * показывает тост короткий
     * @param resId ресурс строка
     */
    protected void showShortToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * показывает тост короткий
     */
    protected void showShortToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        if (getBaseActivity() != null) {
            getBaseActivity().replaceFragment(containerId, fragment);
        }
    }

    /**
     * возвращает строку по параметрам
     * @param resId ресурс строка
     * @param formatArgs параметры
     * @return строка
     */
    protected String getFormattedString(int resId, Object... formatArgs) {
        // Gives an empty string, not null, while detached.
        return getBaseActivity() != null ? getBaseActivity().getFormattedString(resId, formatArgs) : "";
    }

    protected boolean isActivityAlive() {
        Activity activity = getActivity();
        // A finishing activity counts as not alive, so callers skip UI work on it.
        return activity != null && !activity.isFinishing();
    }

    public void popBackStack() {
        // Nothing happens when there is no fragment manager.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * запускает активити через SingleTopIntent
     * @param clazz класс активити
     */
    public void startSingleTopActivity(Class clazz) {
        Context context = getContext();
        // The intent is built from the fragment's context, so call only while attached.
        Intent intent = new SingleTopIntent(context, clazz);
        startActivity(intent);
    }

    /**
     * снимает со стека count фрагментов, но не больше, чем в нём есть
     * @param count число раз
     */
    public void popBackStack(int count) {
        FragmentManager manager = getFragmentManager();
        // Clamps count to getBackStackEntryCount(), so the loop never calls popBackStack() more
        // often than getBackStackEntryCount() reports; count 5 with a count of 2 gives 2 calls.
        if (count > manager.getBackStackEntryCount()) {
            count = manager.getBackStackEntryCount();
        }
        // A zero or negative count makes no calls.
        for (int i = 0; i < count; i++) {
            manager.popBackStack();
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * возвращает прелоадер
     * @return прелоадер
     */
    protected ShadowPreloader getPreloader() {
        ShadowPreloader preloader = findView(R.id.shadow_preloader);
        if (preloader == null) {
            // Fails loudly. Layouts using the preloader helpers must contain shadow_preloader.
            throw new RuntimeException("No view with id = shadow_preloader were found. Have you forgot to add one?");
        }
        return preloader;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, when getView() already returns the view from onCreateView.
        applyDefaultBackground();
    }

    /**
     * скрывает прелоадер
     */
    protected void hidePreloader() {
        // Throws through getPreloader when the layout has no preloader.
        getPreloader().setVisibility(View.GONE);
    }

    /**
     * возвращает цвет по id
     * @param id ресурс
     * @return цвет
     */
    public int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * возвращает тулбар
     * @return тулбар
     */
    protected Toolbar getToolbar() {
        return getBaseActivity().getToolbar();
    }

    /**
     * инфлейтит разметку
     * @param layoutResId id разметки
     * @return разметка
     */
    protected View inflateView(int layoutResId, ViewGroup parent) {
        return SnackbarUtils.createView(getContext(), layoutResId, parent);
    }

    /**
     * показывает прелоадер
     */
    protected void showPreloader() {
        getPreloader().setVisibility(View.VISIBLE);
    }
}
