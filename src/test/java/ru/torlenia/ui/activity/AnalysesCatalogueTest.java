/*
 * Walks through the analyses catalogue screen by screen with Robolectric. Each activity is built
 * from the intent its predecessor started, so the test follows the navigation one screen at a
 * time, and click lays out a list and taps the row with a given title. The phone test goes from
 * sections to an analysis card and one of its info pages. The tablet test, under sw600dp-land,
 * checks that the container and the card switch to their tablet variants and that the info menu
 * opens the lab page.
 */
package ru.torlenia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ru.torlenia.R;

/**
 * The menu entry opens the flow router, which on a phone opens sections, then subsections,
 * then analyses; an analysis opens its card.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysesCatalogueTest {

    private static void click(RecyclerView list, String title) {
        // A RecyclerView binds no children before it is laid out, so without this fixed 1000 by
        // 2000 layout getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            // Only rows bound within the 2000-pixel height are searched, so a title further down
            // the list is reported as not shown.
            if (title.contentEquals(t.getText())) {
                list.getChildAt(i).findViewById(R.id.container).performClick();
                // Clicks post work to the main looper; idling runs that work so the next list is
                // filled before the following click.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(title + " not shown");
    }

    @Test
    public void browsesSectionsToAnAnalysisCard() {
        Application app = RuntimeEnvironment.getApplication();
        AnalysesFlowActivity flow = Robolectric.buildActivity(AnalysesFlowActivity.class,
                new Intent(app, AnalysesFlowActivity.class)).setup().get();
        // The flow activity only routes: it starts the container, which the test builds next.
        Intent container = shadowOf(flow).getNextStartedActivity();
        assertEquals(AnalysesContainerActivity.class.getName(), container.getComponent().getClassName());

        AnalysesContainerActivity sections = Robolectric.buildActivity(AnalysesContainerActivity.class, container).setup().get();
        click(sections.findViewById(R.id.rv_sections), "Биохимия крови");
        click(sections.findViewById(R.id.rv_subsections), "Углеводный обмен");
        click(sections.findViewById(R.id.rv_analyses), "Глюкоза");

        Intent open = shadowOf(sections).getNextStartedActivity();
        // Glucose carries analysis id 1 in the served catalogue.
        assertEquals(1, open.getIntExtra("KEY_ANALYSIS_ID", -1));
        AnalysisFlowActivity router = Robolectric.buildActivity(AnalysisFlowActivity.class, open).setup().get();
        AnalysisContainerActivity card = Robolectric.buildActivity(AnalysisContainerActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // The card's content arrives through the main looper, so the looper is idled before the
        // biomaterial text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Сыворотка крови", ((TextView) card.findViewById(R.id.tv_biomaterial)).getText().toString());
        // the card lists its norms, preparation and recommended analyses; a row opens its page
        click(card.findViewById(R.id.rv_items), "Подготовка к исследованию");
        click(card.findViewById(R.id.rv_items), "Дополнительно рекомендуемые исследования");
        click(card.findViewById(R.id.rv_items), "Параметры и Нормы");
        Intent page = shadowOf(card).getNextStartedActivity();
        assertEquals(AnalysisSecondaryInfoPagerContainerActivity.class.getName(), page.getComponent().getClassName());
        Robolectric.buildActivity(AnalysisSecondaryInfoPagerContainerActivity.class, page).setup();
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletShowsTheListsSideBySideAndThePartnerLabInfo() {
        Application app = RuntimeEnvironment.getApplication();
        AnalysesFlowActivity flow = Robolectric.buildActivity(AnalysesFlowActivity.class,
                new Intent(app, AnalysesFlowActivity.class)).setup().get();
        Intent container = shadowOf(flow).getNextStartedActivity();
        assertEquals(AnalysesTabletContainerActivity.class.getName(), container.getComponent().getClassName());

        AnalysesTabletContainerActivity lists = Robolectric.buildActivity(AnalysesTabletContainerActivity.class, container).setup().get();
        ShadowLooper.idleMainLooper();
        click(lists.findViewById(R.id.rv_analyses_sections), "Биохимия крови");
        assertFalse(lists.findViewById(R.id.rv_analyses).isShown()); // its card is hidden until a subsection is chosen
        click(lists.findViewById(R.id.rv_analyses_subsections), "Углеводный обмен");
        ShadowLooper.idleMainLooper();
        // isShown together with a non-zero height confirms that the list takes up real space in
        // the layout, not just that it is flagged as visible.
        assertTrue(lists.findViewById(R.id.rv_analyses).isShown() && lists.findViewById(R.id.rv_analyses).getHeight() > 0);
        click(lists.findViewById(R.id.rv_analyses), "Глюкоза");
        Intent open = shadowOf(lists).getNextStartedActivity();
        AnalysisFlowActivity router = Robolectric.buildActivity(AnalysisFlowActivity.class, open).setup().get();
        // On this configuration the same router starts the tablet card.
        assertEquals(AnalysisTabletContainerActivity.class.getName(),
                shadowOf(router).getNextStartedActivity().getComponent().getClassName());

        shadowOf(lists).clickMenuItem(R.id.menu_item_info);
        CitilabInfoActivity info = Robolectric.buildActivity(CitilabInfoActivity.class,
                shadowOf(lists).getNextStartedActivity()).setup().get();
        assertEquals("О лаборатории", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }
}
