/*
 * Runs a two-request flow. The prefill request fetches the agreements and the audience-mismatch
 * flag, and the create request posts the agreements once every one is ticked. Both requests use
 * per-presenter tags, and their replies arrive as EventBus events filtered by those tags. The
 * agreements list and the prefillLoaded flag are shared state: the prefill reply sets them,
 * checkbox callbacks change the items, and updateSendButton reads them. onRetryClicked uses
 * prefillLoaded to choose which request to repeat.
 */
package partnership;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.ErrorHandlingPresenter;
import app.views.PartnershipProgramSendRequestView;
import items.ListItem2;
import mappers.PartnershipAgreementMapper;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.PartnershipProgramPrefillInfo;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.network.events.PartnershipProgramCreateRequestEvent;
import ru.torlenia.network.events.PartnershipProgramPrefillEvent;

/**
 * Send-request screen: loads the program's request prefill (agreements, audience mismatch), lets
 * the user tick every agreement, then posts the request and closes with the server's message.
 */
public class PartnershipProgramSendRequestPresenter extends ErrorHandlingPresenter<PartnershipProgramSendRequestView> {

    private final String requestPrefill = createRequestTag("REQUEST_PREFILL");
    private final String requestSend = createRequestTag("REQUEST_SEND");
    private final PartnershipProgram program;
    private final TelvaTixApiClient apiClient;
    /**
     * Starts empty, so onAgreementChecked and isAllChecked work before the prefill arrives; the
     * prefill reply replaces it as a whole.
     */
    private List<ListItem2<PartnershipProgramRequestAgreement>> agreements = new ArrayList<>();
    /**
     * Set when the prefill reply arrives and never cleared, so from then on a retry resends the
     * request instead of reloading.
     */
    private boolean prefillLoaded;

    public PartnershipProgramSendRequestPresenter(PartnershipProgram program, TelvaTixApiClient apiClient) {
        this.program = program;
        this.apiClient = apiClient;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTitle(program);
        // The button stays off until the prefill reply runs updateSendButton.
        getViewState().setSendButtonEnabled(false);
        loadPrefill();
    }

    @Override
    protected boolean shouldHandleTag(String tag) {
        return requestPrefill.equals(tag) || requestSend.equals(tag);
    }

    private void loadPrefill() {
        getViewState().showLoader();
        apiClient.getPartnershipProgramPrefill(requestPrefill, program.getId());
    }

    @Subscribe
    public void onEvent(PartnershipProgramPrefillEvent event) {
        if (!requestPrefill.equals(event.getRequestTag())) return;
        PartnershipProgramPrefillInfo info = event.getResponse().getData();
        prefillLoaded = true;
        // A null agreement list becomes an empty list, so the later size checks and loops don't
        // fail.
        agreements = info.getAgreements() == null ? new ArrayList<>()
                : new PartnershipAgreementMapper().mapList(info.getAgreements());
        // Every item starts unticked, whatever the mapper produced, so the user must tick each
        // one.
        for (ListItem2<PartnershipProgramRequestAgreement> item : agreements) {
            item.setChecked(false);
        }
        getViewState().hideLoader();
        getViewState().handleRetry();
        getViewState().setWarningVisible(info.isTargetAudienceMismatch());
        getViewState().setSubtitleVisible(!agreements.isEmpty());
        getViewState().showAgreements(agreements);
        // With no agreements, isAllChecked is true on the empty list, so the button turns on at
        // once.
        updateSendButton();
    }

    @Subscribe
    public void onEvent(PartnershipProgramCreateRequestEvent event) {
        if (!requestSend.equals(event.getRequestTag())) return;
        getViewState().hideLoader();
        getViewState().closeScreenWithResult(event.getResponse().getData().getMessage());
    }

    public void onAgreementChecked(Integer position, boolean checked) {
        // Null, negative or too-large positions are ignored. For example, with 3 agreements a call
        // for position 3 returns without any change.
        if (position == null || position < 0 || position >= agreements.size()) return;
        agreements.get(position).setChecked(checked);
        updateSendButton();
    }

    public void onSubmitClicked() {
        // The method repeats the all-ticked check itself, because onRetryClicked also calls it.
        if (!isAllChecked()) return;
        // The send reply closes the screen and never turns the button back on.
        getViewState().setSendButtonEnabled(false);
        getViewState().showLoader();
        apiClient.createRequest(requestSend, program.getId(), ListItem2.toItems(agreements));
    }

    public void onRetryClicked() {
        getViewState().handleRetry();
        // Once the prefill has loaded, only the send can have failed, so the retry repeats it.
        if (prefillLoaded) {
            onSubmitClicked();
        } else {
            loadPrefill();
        }
    }

    private void updateSendButton() {
        // Both conditions are needed, because before the prefill the empty list would count as all
        // ticked.
        getViewState().setSendButtonEnabled(prefillLoaded && isAllChecked());
    }

    /**
     * Returns true for an empty list.
     */
    private boolean isAllChecked() {
        for (ListItem2<PartnershipProgramRequestAgreement> item : agreements) {
            if (!item.isChecked()) return false;
        }
        return true;
    }
}
