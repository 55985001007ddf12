/*
 * Retrofit endpoints for partner programs: a filtered, paged program list; a single program with
 * prefill data and request creation; the program's patients; accounting documents with signing;
 * and a membership contract that is fetched, created and signed. Every reply is unwrapped from
 * DataWrapperResponse. Program, patient and document ids travel as Strings in path segments, and
 * request bodies are untyped maps whose keys the caller chooses.
 */
package ru.torlenia.network.service;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.torlenia.models.telvatix.PartnershipProgramPrefillInfo;
import ru.torlenia.network.response.PartnershipProgramAccountingDocumentResponse;
import ru.torlenia.network.response.PartnershipProgramAccountingDocumentSignResponse;
import ru.torlenia.network.response.PartnershipProgramCreatePatientResponse;
import ru.torlenia.network.response.PartnershipProgramCreateRequestResponse;
import ru.torlenia.network.response.PartnershipProgramMembershipContractResponse;
import ru.torlenia.network.response.PartnershipProgramMembershipContractSignResponse;
import ru.torlenia.network.response.PartnershipProgramMembershipContractTermsResponse;
import ru.torlenia.network.response.PartnershipProgramPatientResponse;
import ru.torlenia.network.response.PartnershipProgramPatientsResponse;
import ru.torlenia.network.response.PartnershipProgramResponse;
import ru.torlenia.network.response.TelvaTixAccountingDocumentsResponse;
import ru.torlenia.network.response.TelvaTixResponse;
import ru.torlenia.network.response.TelvaTixSpecializationsResponse;
import ru.torlenia.network.response.base.DataWrapperResponse;

public interface TelvaTixApiService {

    /**
     * page, per and only_with_request are primitives, so they are always sent and cannot be
     * omitted. The two id lists are marked encoded, so a value such as "1,4" is inserted verbatim
     * and must already be URL-safe. Null lists are dropped from the query.
     */
    @GET("partner_programs")
    Call<DataWrapperResponse<TelvaTixResponse>> getTelvaTix(@Query("page") int page,
                                                                                  @Query("per") int per,
                                                                                  @Query("only_with_request") boolean withRequest,
                                                                                  @Query(value = "specialization_ids", encoded = true) String specializations,
                                                                                  @Query(value = "region_ids", encoded = true) String regionIds);

    @GET("partner_programs/{id}")
    Call<DataWrapperResponse<PartnershipProgramResponse>> getPartnershipProgram(@Path("id") String programId);

    @GET("partner_programs/{id}/requests/prefill")
    Call<DataWrapperResponse<PartnershipProgramPrefillInfo>> getPartnershipProgramPrefill(@Path("id") String programId);

    /**
     * The argument named prefillInfoId fills the same {id} segment that the other program calls
     * fill with a program id.
     */
    @POST("partner_programs/{id}/requests")
    Call<DataWrapperResponse<PartnershipProgramCreateRequestResponse>> createRequest(@Path("id") String prefillInfoId, @Body HashMap<String, Object> body);

    @GET("partner_programs/specializations")
    Call<DataWrapperResponse<TelvaTixSpecializationsResponse>> getSpecializations();

    @GET("partner_programs/{id}/patients")
    Call<DataWrapperResponse<PartnershipProgramPatientsResponse>> getPatients(@Path("id") String programId);

    /**
     * Both path segments are substituted independently and URL-encoded, giving
     * partner_programs/{id}/patients/{patientId}.
     */
    @GET("partner_programs/{id}/patients/{patientId}")
    Call<DataWrapperResponse<PartnershipProgramPatientResponse>> getPatient(@Path("id") String programId, @Path("patientId") String patientId);

    @POST("partner_programs/{id}/patients")
    Call<DataWrapperResponse<PartnershipProgramCreatePatientResponse>> createPatient(@Path("id") String programId, @Body HashMap body);

    /**
     * The trailing slash is part of the declared path and is kept in the request URL.
     */
    @GET("partner_programs/accounting_documents/")
    Call<DataWrapperResponse<TelvaTixAccountingDocumentsResponse>> getTelvaTixAccountingDocuments();

    @GET("partner_programs/accounting_documents/{id}")
    Call<DataWrapperResponse<PartnershipProgramAccountingDocumentResponse>> getPartnershipProgramAccountingDocument(@Path("id") String accountingDocumentId);

    /**
     * Posts a caller-built map to the document's sign path and returns a sign response type
     * separate from the document fetch above.
     */
    @POST("partner_programs/accounting_documents/{id}/sign")
    Call<DataWrapperResponse<PartnershipProgramAccountingDocumentSignResponse>> signPartnershipProgramAccountingDocument(@Path("id") String accountingDocumentId, @Body HashMap body);

    @GET("partner_programs/membership_contract")
    Call<DataWrapperResponse<PartnershipProgramMembershipContractResponse>> getMembershipContract();

    @GET("partner_programs/membership_contract/terms")
    Call<DataWrapperResponse<PartnershipProgramMembershipContractTermsResponse>> getMembershipContractTerms();

    @POST("partner_programs/membership_contract")
    Call<DataWrapperResponse<PartnershipProgramMembershipContractResponse>> createMembershipContract();

    @POST("partner_programs/membership_contract/sign")
    Call<DataWrapperResponse<PartnershipProgramMembershipContractSignResponse>> signMembershipContract(@Body HashMap body);

}
