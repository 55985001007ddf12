/*
 * Shows a disease-specific instruction screen with an embedded video, a call button, a PDF
 * download and a button that opens GenDisFeedbackOrderActivity. The disease id from the intent
 * fills the headline texts and is passed on to the order form. The form is started for a result,
 * and its "result.message" comes back through onActivityResult. All three buttons share one
 * onClick that compares the clicked view with the binding's views.
 */
package ru.torlenia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.data.FenneTraRepository;
import ru.torlenia.databinding.ActivityGeneticDiagnosticsInstructionBinding;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.services.FileDownloader;
import app.core.AnalyticsHelper;
import app.core.DensityUtils;
import ru.torlenia.util.ViewUtils;
import ru.torlenia.util.WebViewUtils;

public class GeneticDiagnosticsInstructionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created together with the activity instance and used only by downloadPdf.
     */
    private final FileDownloader downloader = FileDownloader.getInstance(this);

    /**
     * Assigned at the start of initViews; setupWebView runs last there because
     * InstructionWebViewClient reads these views during page loads.
     */
    ActivityGeneticDiagnosticsInstructionBinding binding;
    private int diseaseId;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still places the
     * call and no call permission is needed.
     */
    private void dialPhone() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:88005550100")));
    }

    public static Intent newIntent(Context context, int diseaseId, AnalyticsHelper.FromType startFrom) {
        Intent intent = new Intent(context, GeneticDiagnosticsInstructionActivity.class);
        if (diseaseId != -1) {
            intent.putExtra("param.disease_id", diseaseId);
        }
        intent.putExtra("param.start_from", startFrom.name());
        return intent;
    }

    /**
     * The base address comes from the "ru.torlenia.api.url" system property, with a built-in
     * default, and the fixed file path is appended. The toast only says the download has started;
     * completion is not reported here.
     */
    private void downloadPdf() {
        downloader.download(System.getProperty("ru.torlenia.api.url", "https://files.example") + "/static/files/diagnosis_instruction.pdf",
                        getString(R.string.gen_dis_free_diagnostics_dowloand_pdf_desc),
                        getString(R.string.gen_dis_free_diagnostics_dowloand_pdf_title),
                        null);

        Toast.makeText(this, R.string.gen_dis_free_diagnostics_dowloand_pdf_started_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The iframe height is the value DensityUtils.dpToPixels returns for 360, cut to an int, while
     * its width fills the page.
     */
    private String buildVideoEmbed() {
        int height = (int) DensityUtils.dpToPixels(360, this);
        return "<iframe width=\"100%\" height=\"" + height + "\" src=\"https://www.youtube.com/embed/PHuRQM0u5rY?showinfo=0&controls=1&autohide=1\" frameborder=\"0\" allowfullscreen></iframe>";
    }

    private void trackOpen(AnalyticsHelper.FromType startFrom) {
        AnalyticsHelper.getInstance().logOpenFrom("genetic_disease_research_instruction_open", startFrom);
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_genetic_diagnostics_instruction);

        diseaseId = getIntent().getIntExtra("param.disease_id", -1);
        // diseaseName ends up empty rather than null when there is no id or no stored name, so the
        // string formatting below always gets a value.
        String diseaseName = null;
        if (diseaseId != -1) {
            diseaseName = FenneTraRepository.getInstance(this).getDiseaseName(diseaseId);
        }
        if (null == diseaseName) {
            diseaseName = "";
        }

        ToolbarSettings.newBuilder()
                .setNavigationIconId(2131230968)
                .setup(this);

        // The title and the second header replace the word "Болезнь" in the name with "болезни",
        // while the first header drops the word.
        binding.titleText.setText(getString(R.string.fragment_gen_dis_free_diagnostics_title, diseaseName.replace("Болезнь", "болезни")));
        binding.headerFirst.setText(getString(R.string.fragment_gen_dis_free_diagnostics_header_1, diseaseName.replace("Болезнь", "")));
        binding.headerSecond.setText(getString(R.string.fragment_gen_dis_free_diagnostics_header_2, diseaseName.replace("Болезнь", "болезни")));


        binding.callButton.setOnClickListener(this);

        binding.orderFeedbackButton.setOnClickListener(this);
        ViewUtils.setIcon(this, binding.orderFeedbackButton, R.drawable.ic_info_white_filled);
        binding.downloadPdfButton.setOnClickListener(this);

        setupWebView(binding.webView);
    }


    /**
     * Keeps navigation inside the WebView and swaps it with the progress bar: spinner while
     * loading, page when finished, both hidden on an error.
     */
    private class InstructionWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.webView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            binding.progressBar.setVisibility(View.GONE);
            binding.webView.setVisibility(View.GONE);
        }
    }

    private void setupWebView(WebView webView) {
        final WebSettings settings = webView.getSettings();

        webView.setWebViewClient(new InstructionWebViewClient());
        settings.setJavaScriptEnabled(true);

        // The client and the JavaScript setting are applied before this call, so the first load of
        // the template with the video iframe already uses them.
        WebViewUtils.loadHtml(webView, WebViewUtils.HTML_TEMPLATE, buildVideoEmbed());
    }


    /**
     * Builds the same intent as newIntent and starts it without expecting a result.
     */
    public static void start(Context context, int diseaseId, AnalyticsHelper.FromType startFrom) {
        Intent intent = newIntent(context, diseaseId, startFrom);
        context.startActivity(intent);
    }

    /**
     * Request code 1463 must match the check in onActivityResult, or the form's message is never
     * shown.
     */
    private void openFeedbackOrder() {
        Intent intent = GenDisFeedbackOrderActivity.newIntent(this, diseaseId, AnalyticsHelper.FromType.DIRECT);
        startActivityForResult(intent, 1463);
    }

    /**
     * With RESULT_OK the order form always attaches an intent carrying "result.message". Because
     * the form toasts only when it has no caller, the message is shown once, here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1463) {
            if (resultCode == Activity.RESULT_OK) {
                showMessage(data.getStringExtra("result.message"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.callButton) {
            dialPhone();
            AnalyticsHelper.getInstance().logOpenFrom("genetic_disease_phone_click", AnalyticsHelper.FromType.INSTRUCTIONS);
        } else if (v == binding.orderFeedbackButton) {
            openFeedbackOrder();
        } else if (v == binding.downloadPdfButton) {
            downloadPdf();
            AnalyticsHelper.getInstance().logEvent("genetic_disease_instruction_pdf_download");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // Logging only on first creation keeps recreation from counting a second open.
        if (savedInstanceState == null) {
            AnalyticsHelper.FromType startedFrom = getStartSource(AnalyticsHelper.FromType.DIRECT);
            trackOpen(startedFrom);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the title into the layout's own title TextView instead of the action bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(title);
    }
}
