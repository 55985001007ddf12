/*
 * Shows one accounting document. newInstance stores the document's id and name as arguments; these
 * set the toolbar title and feed the presenter built in createPresenter. The presenter drives the
 * screen through the view callbacks here: it fills the fields in showDocumentInfo, expands or
 * collapses the content block, and asks for SMS confirmation. Clicks on the header, the action
 * button and the files go straight to the presenter. A successful confirmation comes back through
 * onActivityResult, which hands the returned SMS id to presenter.signDocument.
 */
package telvatix;

import ui.adapters.PartnershipFileAdapter;

import app.core.AccountPreferences;
import app.core.AnimationUtils;
import app.core.DateFormatter;
import app.core.FormatUtils;
import app.core.ResourceHelper;
import app.core.ViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseHolderAdapter;

import dialogs.InsuranceOptionInfoDialog;

import partnership.AccountingDocumentPresenter;

import app.views.TelvaTixView;

import items.PartnershipDocumentItem;

import java.util.List;

import app.downloads.DownloadController;

import app.databinding.ResultDetailsBinding;

import app.base.PresenterFragment;

import mappers.StatusTimelineBuilder;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.PartnershipProgramFile;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocumentStatusCode;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;

/**
 * Экран показа документа бухгалтерского учёта
 */
public class AccountingDocumentFragment extends PresenterFragment implements TelvaTixView {

    /**
     * Argument keys shared by newInstance, which writes them, and the two getters, which read them
     * back.
     */
    private static final String KEY_DOCUMENT_ID = "KEY_DOCUMENT_ID";
    private static final String KEY_DOCUMENT_NAME = "KEY_DOCUMENT_NAME";

    /**
     * Tags the confirmation launch in openScreenPhoneConfirmation so that onActivityResult can
     * tell its result apart from others.
     */
    private final int requestCode = 5803;

    /**
     * Not assigned in this class, yet the click handlers and onActivityResult dereference it, so
     * it must be set before the user can interact with the screen.
     */
    AccountingDocumentPresenter presenter;

    /**
     * Created in onCreateView; every view callback writes through it, so none of them may run
     * before the layout is inflated.
     */
    private ResultDetailsBinding binding;

    // Адаптер файлов документа
    private PartnershipFileAdapter filesAdapter;

    // Клик по заголовку документа
    private View.OnClickListener onDownloadClickListener = this::onDownloadClick;

    // Клик по кнопке действия
    private View.OnClickListener onSendClickListener = this::onSendClick;

    // Клик по файлу документа
    private ItemClickListener<PartnershipProgramFile> onFileClickListener = this::onFileClick;

    // ид документа
    private String getDocumentId() {
        // getArguments returns null unless arguments were set, so the fragment must be created
        // through newInstance.
        return getArguments().getString(KEY_DOCUMENT_ID);
    }

    // имя документа
    private String getDocumentName() {
        return getArguments().getString(KEY_DOCUMENT_NAME);
    }

    // настройка дизайна
    private void setupViews() {
        setHasOptionsMenu(true);

        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getDocumentName())
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());

        // Tapping the header container only asks the presenter to toggle expansion.
        binding.containerButtons.setOnClickListener(onDownloadClickListener);
        binding.actionButton.setOnClickListener(onSendClickListener);

        // настройка списка файлов документа
        filesAdapter = new PartnershipFileAdapter(getContext(), onFileClickListener, 0);
        // filesAdapter is created here, so showDocumentInfo must not run before
        // onViewCreated.
        BaseHolderAdapter.setup(binding.rvItems, filesAdapter, new LinearLayoutManager(getContext()));
    }

    // событие - изменена высота карточки документа
    private void onSliderChanged(Integer value) {
        // Receives the content height measured through calculateContainerStatusHeight and passes
        // it to the presenter as the document position.
        presenter.setDocumentPosition(value);
    }

    // событие - нажатие по заголовку документа
    private void onDownloadClick(View view) {
        presenter.toggleExpanded();
    }

    // событие - нажатие по кнопке действия
    private void onSendClick(View view) {
        presenter.copyReferralLink();
    }

    // событие - нажатие - файл документа
    private void onFileClick(PartnershipProgramFile file, int position) {
        // The adapter position is ignored; only the file itself is passed on for download.
        presenter.downloadDocument(file);
    }

    /**
     * Создание экрана показа документа бухгалтерского учёта
     *
     * @param documentId   ид документа
     * @param documentName имя документа
     * @return фрагмент экрана показа документа бухгалтерского учёта
     */
    public static AccountingDocumentFragment newInstance(String documentId, String documentName) {
        Bundle args = new Bundle();
        args.putString(KEY_DOCUMENT_ID, documentId);
        args.putString(KEY_DOCUMENT_NAME, documentName);

        AccountingDocumentFragment fragment = new AccountingDocumentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // показать статус документа
    private void showStatus(PartnershipProgramAccountingDocument document) {
        // цвет фона и текста - по статусу
        int color = document.getStatus().getCode().getColor(getContext());
        // The status color tints the rounded outline and also colors the label text, so the two
        // always match.
        Drawable background = ViewUtils.getTintedDrawable(
                getContext(), R.drawable.bg_round_stroke, color);

        binding.tvRef.setBackground(background);
        binding.tvRef.setTextColor(color);
        binding.tvRef.setText(document.getStatus().getTitle());
    }

    // показать текст примечания (строковый ресурс)
    @Override
    public void setBtnMoreTitle(int titleResId) {
        binding.tvResultSubtitle.setText(titleResId);
    }

    // замер высоты содержимого
    @Override
    public void calculateContainerStatusHeight() {
        // Gives layoutRoot to ViewUtils.postHeightResult with onSliderChanged as the callback, so
        // the measured height reaches the presenter through that method.
        ViewUtils.postHeightResult(binding.layoutRoot, this::onSliderChanged);
    }

    @Override
    public void setRotation(int rotation) {
        // Sets an absolute rotation of ivBodySurface, whereas expandAnimated and collapseAnimated
        // turn it by 180 degrees relative to its current angle.
        binding.ivBodySurface.setRotation(rotation);
    }

    AccountingDocumentPresenter createPresenter() {
        // Uses getContext for ResourceHelper, DownloadController and StatusTimelineBuilder, and
        // reads the id and name from the arguments, so the fragment must be attached and built
        // through newInstance.
        return new AccountingDocumentPresenter(
                getDocumentId(),
                getDocumentName(),
                TelvaTixApiClient.getInstance(),
                new ResourceHelper(getContext()),
                DownloadController.create(getContext()),
                AccountPreferences.getInstance(),
                new StatusTimelineBuilder(getContext()));
    }

    // показать диалог с сообщением
    @Override
    public void showDialogDocumentSigned(String message) {
        InsuranceOptionInfoDialog.newInstance()
                .setMessage(message)
                .show(getFragmentManager());
    }

    // запуск подтверждения по SMS
    @Override
    public void openScreenPhoneConfirmation(String phone) {
        // Starts the confirmation screen with this fragment as the receiver, so its answer arrives
        // in this fragment's onActivityResult under requestCode.
        PhoneSmsConfirmationActivity.startForResultFromFragment(getContext(), this, phone,
                SmsConfirmationSourceType.PARTNER_PROGRAM_ACCOUNTING_DOCUMENT, requestCode);
    }

    // сообщение о завершении скачивания файла
    @Override
    public void showMessageDownloadCompleted() {
        showSnackbarWithAction(R.string.file_downloading_complete, R.string.common_ok);
    }

    // развёрнутый вид документа
    @Override
    public void expandAnimated(int position) {
        // Makes the content visible before animating it to the given height, so the growth is
        // seen; the 180-degree turn here and the one in collapseAnimated bring ivBodySurface back
        // to its starting angle after a full cycle.
        AnimationUtils.rotateViewBy(binding.ivBodySurface, 180f);
        binding.layoutRoot.setVisibility(View.VISIBLE);
        AnimationUtils.animateAndRun(binding.layoutRoot, position, null);
    }

    @Override
    public void setButtonSignHelperText(String text) {
        binding.tvDetails.setText(text);
    }

    // скрыть нижний блок
    @Override
    public void hideContainerSign() {
        binding.containerBottom.setVisibility(View.GONE);
    }

    // сбросить высоту содержимого
    @Override
    public void setCollapsed() {
        // Sets the content height to zero at once, with no animation and no rotation of
        // ivBodySurface.
        ViewGroup.LayoutParams params = binding.layoutRoot.getLayoutParams();
        params.height = 0;
        binding.layoutRoot.setLayoutParams(params);
    }

    // обработка результата подписания документа
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks are needed: a cancelled confirmation, or a result meant for another request,
        // must not trigger signing. On a match, the SMS id from the "result_sms_uuid" extra goes
        // to presenter.signDocument.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // подписание документа
            presenter.signDocument(data.getStringExtra("result_sms_uuid"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment returns the root and the
        // framework adds it itself.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_partnership_program_accounting_document,
                container,
                false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated so that findView and the binding already refer to the
        // inflated views; filesAdapter is also created at this point.
        setupViews();
    }

    // скрытый вид
    @Override
    public void collapseAnimated(int position) {
        // position is not used. The content animates to height 0 but its visibility stays
        // unchanged.
        AnimationUtils.rotateViewBy(binding.ivBodySurface, 180f);
        AnimationUtils.animateAndRun(binding.layoutRoot, 0, null);
    }

    // показать документ по бухгалтерскому учёту - все поля
    @Override
    public void showDocumentInfo(PartnershipProgramAccountingDocument document,
                                       List<PartnershipDocumentItem> statusItems) {
        // Fills every field from the document; the status color and label come from showStatus.
        binding.bottomMiddleView.setTitle(document.getTitle());

        showStatus(document);

        // список
        binding.vertProgressResult.setItems(statusItems);
        binding.tvResultDescription.setText(document.getStatus().getDescription());

        // The creation date and both period bounds use the pattern "dd MMMM yyyy"; the period
        // shows the start and end joined by " - ".
        binding.bottomLeftView.setTitle(DateFormatter.format(document.getCreatedAt(), "dd MMMM yyyy"));
        binding.topLeftView.setTitle(DateFormatter.format(document.getPeriodStart(), "dd MMMM yyyy")
                + " - "
                + DateFormatter.format(document.getPeriodEnd(), "dd MMMM yyyy"));
        // The patient count is shown as a plain number, and the reward goes through
        // FormatUtils.formatRuble.
        binding.bottomRightView.setTitle(String.valueOf(document.getPatientCount()));
        binding.topMiddleEndView.setTitle(FormatUtils.formatRuble(document.getReward()));

        // видимость кнопки действия - только для документа, ожидающего подписи
        ViewUtils.setVisible(binding.actionButton, document.getStatus()
                .getCode().equals(PartnershipProgramAccountingDocumentStatusCode.AWAITING_SIGNATURE));

        // файлы
        filesAdapter.setItems(document.getFiles());
    }
}
