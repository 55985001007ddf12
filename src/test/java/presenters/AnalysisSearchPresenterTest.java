/*
 * Records every call AnalysisSearchPresenter makes on a proxied AnalysisSearchView as a method
 * name, in order. After three searches, the whole sequence is compared at once, so any extra,
 * missing or reordered view call fails the test.
 */
package presenters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.database.AnalysesDb;
import app.views.AnalysisSearchView;
import mappers.TitledItemMapper;
import repositories.AnalysisRepository;

/** Catalogue search: an empty query asks for one, an unknown one says nothing was found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalysisSearchPresenterTest {

    @Test
    public void answersEmptyUnknownAndKnownQueries() {
        List<String> calls = new ArrayList<>();
        AnalysisSearchView view = (AnalysisSearchView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AnalysisSearchView.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    // showSections gets the size of its list appended, so "showSections2" asserts
                    // that two sections matched; all other names are recorded bare.
                    calls.add(method.getName() + (method.getName().equals("showSections") ? ((List<?>) args[0]).size() : ""));
                    return null;
                });
        AnalysisSearchPresenter presenter = new AnalysisSearchPresenter(
                new AnalysisRepository(AnalysesDb.getInstance(RuntimeEnvironment.getApplication())), new TitledItemMapper<>());
        presenter.attachView(view);

        // A query of one space must count as empty and lead to showEmptyQueryView.
        presenter.search(" ");
        presenter.search("нет такого");
        presenter.search("гемоглобин");
        // The first two searches clear the list before their message, while the known query goes
        // straight to showSections without a clearList call.
        assertEquals(List.of("clearList", "showEmptyQueryView", "clearList", "showNotFoundView", "showSections2"), calls);
    }
}
