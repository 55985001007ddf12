/*
 * Builds AnalysesPresenter on the real AnalysisRepository and records its calls on AnalysesView
 * through a dynamic proxy. The proxy keeps each method name in order and copies the list from any
 * call whose first argument is a List. The test drives selectSection, selectAnalysis and goBack,
 * and reads titles from whichever list was shown last. Each assertion therefore depends on the
 * call just before it.
 */
package presenters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.core.DeviceHelper;
import app.core.DimensionHelper;
import app.database.AnalysesDb;
import app.views.AnalysesView;
import items.ListItem2;
import mappers.TitledItemMapper;
import repositories.AnalysisRepository;

/** The tablet catalogue steps from sections to subsections to analyses and back one step at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalysesPresenterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void drillsDownAndStepsBack() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        List<Object> lastList = new ArrayList<>();
        AnalysesView view = (AnalysesView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AnalysesView.class}, (proxy, method, args) -> {
                    // equals and hashCode on the proxy also reach the handler; they are answered
                    // by identity so the proxy acts as one distinct object if the presenter
                    // compares or stores it.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.add(method.getName());
                    // args is null for methods without parameters, hence the null check before
                    // reading args[0].
                    if (args != null && args[0] instanceof List) {
                        lastList.clear();
                        // The list is copied rather than kept, so a later call's list replaces it
                        // cleanly.
                        lastList.addAll((List<Object>) args[0]);
                    }
                    return null;
                });
        AnalysesPresenter presenter = new AnalysesPresenter(new AnalysisRepository(AnalysesDb.getInstance(context)),
                new TitledItemMapper<>(), new TitledItemMapper<>(), new DeviceHelper(context), new DimensionHelper(context));
        presenter.attachView(view);
        assertEquals("Биохимия крови", ((ListItem2<?>) lastList.get(0)).getTitle());

        // The index passed matches the item's position in the shown list: the first section is at
        // 0.
        presenter.selectSection((ListItem2) lastList.get(0), 0);
        assertEquals("Углеводный обмен", ((ListItem2<?>) lastList.get(1)).getTitle());

        // The second entry of the subsection list is passed with its position 1, and the presenter
        // answers with showAnalyses.
        presenter.selectAnalysis((ListItem2) lastList.get(1), 1);
        assertEquals("showAnalyses", calls.get(calls.size() - 1));
        assertEquals("Гликированный гемоглобин", ((ListItem2<?>) lastList.get(0)).getTitle());

        presenter.goBack();
        presenter.goBack();
        // After two goBack calls, the call before the last one recorded must be hideSubsections;
        // the last call itself is not checked.
        assertEquals("hideSubsections", calls.get(calls.size() - 2));
    }
}
