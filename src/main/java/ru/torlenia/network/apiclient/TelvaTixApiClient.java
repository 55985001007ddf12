/*
 * Wraps the partnership program service in one eagerly created shared client: listing and checking
 * programs, reading a program's prefill and patients, creating patients and requests, and handling
 * the membership contract and accounting documents. Every method passes a service request, a fresh
 * event of a matching type and the caller's tag to the inherited call, and returns nothing itself.
 * Write calls build their bodies in maps, and the calls that send a phone strip its whitespace
 * with FormatUtils first.
 */
package ru.torlenia.network.apiclient;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.core.CollectionJoiner;
import app.core.FormatUtils;
import data.AuthStorage;

import ru.torlenia.ParamsMap;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;
import ru.torlenia.network.events.HasTelvaTixEvent;
import ru.torlenia.network.events.PartnershipProgramAccountingDocumentEvent;
import ru.torlenia.network.events.PartnershipProgramCreatePatientEvent;
import ru.torlenia.network.events.PartnershipProgramCreateRequestEvent;
import ru.torlenia.network.events.PartnershipProgramEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractCreateEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractSignEvent;
import ru.torlenia.network.events.PartnershipProgramMembershipContractTermsEvent;
import ru.torlenia.network.events.PartnershipProgramPatientEvent;
import ru.torlenia.network.events.PartnershipProgramPatientsEvent;
import ru.torlenia.network.events.PartnershipProgramPrefillEvent;
import ru.torlenia.network.events.PartnershipProgramSpecializationsEvent;
import ru.torlenia.network.events.TelvaTixAccountingDocumentsEvent;
import ru.torlenia.network.events.TelvaTixEvent;
import ru.torlenia.network.events.SignPartnershipProgramAccountingDocumentEvent;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.TelvaTixApiService;

public class TelvaTixApiClient extends EventBusApiClient<TelvaTixApiService> {
    /**
     * Tag names for the requests below; the methods take their tag from the caller, so these names
     * apply only when a caller passes them in.
     */
    public static final String REQUEST_SPECIALIZATIONS = "REQUEST_SPECIALIZATIONS";
    public static final String REQUEST_PARTNERSHIP_PROGRAMS = "REQUEST_PARTNERSHIP_PROGRAMS";
    public static final String REQUEST_PARTNERSHIP_PROGRAM = "REQUEST_PARTNERSHIP_PROGRAM";
    public static final String REQUEST_PARTNERSHIP_PROGRAM_PREFILL = "REQUEST_PARTNERSHIP_PROGRAM_PREFILL";
    public static final String REQUEST_PATIENT = "REQUEST_PATIENT";
    public static final String REQUEST_PATIENTS = "REQUEST_PATIENTS";
    public static final String REQUEST_CREATE_PATIENT = "REQUEST_CREATE_PATIENT";
    public static final String REQUEST_PROGRAM_SEND_REQUEST = "REQUEST_PROGRAM_SEND_REQUEST";
    public static final String REQUEST_MEMBERSHIP_CONTRACT = "REQUEST_MEMBERSHIP_CONTRACT";
    public static final String REQUEST_MEMBERSHIP_CONTRACT_CREATE = "REQUEST_MEMBERSHIP_CONTRACT_CREATE";
    public static final String REQUEST_MEMBERSHIP_CONTRACT_TERMS = "REQUEST_MEMBERSHIP_CONTRACT_TERMS";
    public static final String REQUEST_MEMBERSHIP_CONTRACT_SIGN = "REQUEST_MEMBERSHIP_CONTRACT_SIGN";
    public static final String REQUEST_ACCOUNTING_DOCUMENTS = "REQUEST_ACCOUNTING_DOCUMENTS";
    public static final String REQUEST_ACCOUNTING_DOCUMENT = "REQUEST_ACCOUNTING_DOCUMENT";
    public static final String REQUEST_ACCOUNTING_DOCUMENT_SIGN = "REQUEST_ACCOUNTING_DOCUMENT_SIGN";

    /**
     * Created eagerly at class load, so the constructor reads `AuthStorage.getInstance()` when
     * this class is first touched.
     */
    private static final TelvaTixApiClient INSTANCE = new TelvaTixApiClient();
    public static TelvaTixApiClient getInstance() {
        return INSTANCE;
    }

    private TelvaTixApiClient() {
        super(
                TelvaTixApiService.class,
                System.getProperty("ru.torlenia.api.url", "https://service.example") + "/api/v1/",
                new TokenRefreshInterceptor(AuthStorage.getInstance())
        );
    }

    /**
     * Takes no filter; the answer is tied to PartnershipProgramSpecializationsEvent and the given
     * tag.
     */
    public void getSpecializations(String tag) {
        call(service.getSpecializations(), new PartnershipProgramSpecializationsEvent(), tag);
    }

    /**
     * The id sets are turned into request values by `CollectionJoiner` first; both filters are
     * converted the same way.
     */
    public void getTelvaTix(String tag, int page, int pageSize, boolean ordering, Set<Integer> specializationsIds, Set<Integer> citiesIds) {
        call(service.getTelvaTix(page, pageSize, ordering, CollectionJoiner.join(specializationsIds), CollectionJoiner.join(citiesIds)),
                new TelvaTixEvent(), tag);
    }

    /**
     * Asks only for page 1 with page size 1 and no city filter, since a single item is enough to
     * show whether any program exists. It posts `HasTelvaTixEvent` so this check is not
     * taken for a page of the full list.
     */
    public void hasTelvaTixForUser(String tag, Set<Integer> specializationsIds) {
        call(service.getTelvaTix(1, 1, false, CollectionJoiner.join(specializationsIds), null),
                new HasTelvaTixEvent(), tag);
    }

    /**
     * This and the next three reads are keyed by the program id, and getPatient also by patient
     * id; each has its own event type, so answers stay distinct even under one tag.
     */
    public void getPartnershipProgram(String tag, String programId) {
        call(service.getPartnershipProgram(programId),
                new PartnershipProgramEvent(), tag);
    }

    public void getPartnershipProgramPrefill(String tag, String programId) {
        call(service.getPartnershipProgramPrefill(programId),
                new PartnershipProgramPrefillEvent(), tag);
    }

    public void getPatients(String tag, String programId) {
        call(service.getPatients(programId),
                new PartnershipProgramPatientsEvent(), tag);
    }

    public void getPatient(String tag, String programId, String patientId) {
        call(service.getPatient(programId, patientId),
                new PartnershipProgramPatientEvent(), tag);
    }

    public void createPatient(String tag, String programId,
                              String lastName, String firstName, String middleName,
                              String phone, String smsUuid,
                              String info) {
        // info and sms_uuid go through putIfNotBlank, while the three name fields, including
        // patronymic, are put as given.
        ParamsMap<String, String> params = new ParamsMap<>();

        params.put("last_name", lastName);
        params.put("first_name", firstName);
        params.put("patronymic", middleName);
        params.putIfNotBlank("info", info);
        // The phone is normalised by `FormatUtils` here, so callers pass it as typed.
        params.put("phone_number", FormatUtils.removeWhitespace(phone));
        params.putIfNotBlank("sms_uuid", smsUuid);

        call(service.createPatient(programId, params),
                new PartnershipProgramCreatePatientEvent(),
                tag);
    }

    public void createRequest(String tag, String programId, List<PartnershipProgramRequestAgreement> agreements) {
        // The agreement list is put whole under agreements, so its serialised shape comes from
        // PartnershipProgramRequestAgreement; a null list stays as a null value, which HashMap
        // accepts.
        HashMap<String, Object> params = new HashMap<>();

        params.put("agreements", agreements);

        call(service.createRequest(programId, params),
                new PartnershipProgramCreateRequestEvent(),
                tag);
    }

    /**
     * This and the two calls below take nothing but the tag: one reads the contract, one its terms
     * and one creates it, while signing is a separate call with a phone and SMS uuid.
     */
    public void getMembershipContract(String tag) {
        call(service.getMembershipContract(),
                new PartnershipProgramMembershipContractEvent(),
                tag);
    }

    public void getMembershipContractTerms(String tag) {
        call(service.getMembershipContractTerms(),
                new PartnershipProgramMembershipContractTermsEvent(),
                tag);
    }

    public void createMembershipContract(String tag) {
        call(service.createMembershipContract(),
                new PartnershipProgramMembershipContractCreateEvent(),
                tag);
    }

    public void signMembershipContract(String tag, String phone, String smsUuid) {
        // Both keys are put unconditionally here, whereas the accounting document signing below
        // adds sms_uuid only through putIfNotBlank.
        ParamsMap<String, String> params = new ParamsMap<>();

        params.put("phone_number", FormatUtils.removeWhitespace(phone));
        params.put("sms_uuid", smsUuid);

        call(service.signMembershipContract(params),
                new PartnershipProgramMembershipContractSignEvent(),
                tag);
    }

    /**
     * Lists accounting documents with no filter; the single-document call below reaches the
     * service through its partnership program accounting document method, keyed by the document
     * id.
     */
    public void getTelvaTixAccountingDocuments(String tag) {
        call(service.getTelvaTixAccountingDocuments(),
                new TelvaTixAccountingDocumentsEvent(),
                tag);
    }

    public void getTelvaTixAccountingDocument(String tag, String accountingDocumentId) {
        call(service.getPartnershipProgramAccountingDocument(accountingDocumentId),
                new PartnershipProgramAccountingDocumentEvent(),
                tag);
    }

    public void signTelvaTixAccountingDocument(String tag, String documentId, String smsUuid, String phone) {
        // sms_uuid goes through putIfNotBlank while the phone is always put after whitespace
        // removal; the parameters come as document id, SMS uuid, then phone, which is the reverse
        // of signMembershipContract's phone-then-uuid order.
        ParamsMap<String, String> params = new ParamsMap<>();

        params.putIfNotBlank("sms_uuid", smsUuid);
        params.put("phone_number", FormatUtils.removeWhitespace(phone));

        call(service.signPartnershipProgramAccountingDocument(documentId, params),
                new SignPartnershipProgramAccountingDocumentEvent(),
                tag);
    }
}
