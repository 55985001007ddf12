/*
 * Starts the in-app browser with arguments from WebActivity.Companion.createArgs. It checks the
 * URL loaded into the WebView and the toolbar title. It also checks that the WebView client does
 * not override a link under the same site.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** An association's site opens in the in-app browser under its title; its own links stay in the page. */
    @Test
    public void pageOpensUnderItsTitle() {
        // The third and fourth arguments come back below as the loaded URL and the toolbar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtras(WebActivity.Companion.createArgs("associations", "5", "http://127.0.0.1/assoc", "Ассоциация кардиологов"));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.wv_content);
        assertEquals("http://127.0.0.1/assoc", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Ассоциация кардиологов", ((Toolbar) activity.findViewById(R.id.tb_toolbar)).getTitle().toString());
        // A false return from shouldOverrideUrlLoading leaves the link to the WebView itself,
        // which keeps the member page inside this browser.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/assoc/members"));
    }
}
