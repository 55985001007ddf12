/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding
 * object, or null when the layout is not handled here. A static SparseIntArray, filled once when
 * the class loads, maps each layout resource id to a dense local id. getDataBinder looks that id
 * up, requires a tag on the root view, and uses integer division to route the id to one of three
 * builder methods. Each builder compares the tag with the expected strings for its layout and
 * constructs the binding class for the variant found, or throws if none matches. The table is the
 * only shared state and is never written after initialisation; collectDependencies supplies one
 * further mapper from the library.
 */
package ru.torlenia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddPatientBinding;
import app.databinding.AddToCalendarBinding;
import app.databinding.AddressSearchBinding;
import app.databinding.AnalogsItemBinding;
import app.databinding.AnalysesListBindingImpl;
import app.databinding.AnalysisInfoListBinding;
import app.databinding.AppBarBindingImpl;
import app.databinding.AppBarContainerBindingImpl;
import app.databinding.ArticleCardBindingImpl;
import app.databinding.ArticleDetailBindingImpl;
import app.databinding.ArticlesBinding;
import app.databinding.AttachFileBinding;
import app.databinding.AttachmentItemBindingImpl;
import app.databinding.AvatarBinding;
import app.databinding.BankRequisitesBinding;
import app.databinding.CalcBasfiBindingImpl;
import app.databinding.CalcClarkYoungBindingImpl;
import app.databinding.CalcDicBindingImpl;
import app.databinding.CalcEckardtBindingImpl;
import app.databinding.CalcEsrsBindingImpl;
import app.databinding.CalcHomaIrBindingImpl;
import app.databinding.CalcNafldBindingImpl;
import app.databinding.CalcNajburgStockmanBindingImpl;
import app.databinding.CalcPolisorbBindingImpl;
import app.databinding.CalcRenalNephrometryScoreBindingImpl;
import app.databinding.CalcRiskBindingImpl;
import app.databinding.CalcSpinnersBindingImpl;
import app.databinding.CalcSurveyQuestionPageBindingImpl;
import app.databinding.CalcSymptomsBindingImpl;
import app.databinding.CalculatorInputBinding;
import app.databinding.CalculatorSpinnersBinding;
import app.databinding.CardTariffBinding;
import app.databinding.CardiacRiskCalculatorBindingImpl;
import app.databinding.ChangePhoneBinding;
import app.databinding.CheckoutBinding;
import app.databinding.ClinicAddressesBindingImpl;
import app.databinding.ClinicalScoresBinding;
import app.databinding.CollapsingDetailBindingImpl;
import app.databinding.ContactConfirmBinding;
import app.databinding.ContractBindingImpl;
import app.databinding.CounterItemBinding;
import app.databinding.CountriesBinding;
import app.databinding.CovidCalculatorsBinding;
import app.databinding.CovidCriticalStageBindingImpl;
import app.databinding.CriteriaCheckBoxesBindingImpl;
import app.databinding.CustomCheckBoxBindingImpl;
import app.databinding.DiseaseInfoBinding;
import app.databinding.DocumentSignBindingImpl;
import app.databinding.DocumentsBinding;
import app.databinding.DownloadOptionsBindingImpl;
import app.databinding.EditTextFieldBinding;
import app.databinding.FastingInsulinGlucoseBinding;
import app.databinding.FastingLabsBinding;
import app.databinding.FembSearchBinding2;
import app.databinding.FembSearchBindingImpl;
import app.databinding.FembSettingsBindingImpl;
import app.databinding.FembSettingsWithContentBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.FragmentAnalysesMainInfoBindingImpl;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentContainerBindingImpl;
import app.databinding.FragmentProfileBindingImpl;
import app.databinding.FragmentProfileEditBindingImpl;
import app.databinding.IgfCalcBindingImpl;
import app.databinding.ImageTitleBinding;
import app.databinding.ImageTitleBinding2;
import app.databinding.IncompatibilityWarningBinding;
import app.databinding.InputEditTextBindingImpl;
import app.databinding.InsulinCalcBinding;
import app.databinding.IronTibcCalculatorBinding;
import app.databinding.ItemAssociationBindingImpl;
import app.databinding.ItemsListBindingImpl;
import app.databinding.LastQuestionBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.ListWithErrorBindingImpl;
import app.databinding.LocationInputBinding;
import app.databinding.LpuListBindingImpl;
import app.databinding.MatsudaIrBindingImpl;
import app.databinding.NewsCarouselBinding2;
import app.databinding.NewsDetailBindingImpl;
import app.databinding.NewsDetailsBinding;
import app.databinding.NewsDetailsBinding2;
import app.databinding.NewsListBindingImpl;
import app.databinding.OnboardingBindingImpl;
import app.databinding.OnboardingStepsBinding;
import app.databinding.OpenSavedBindingImpl;
import app.databinding.PagerBinding;
import app.databinding.PartnershipProgramBinding;
import app.databinding.PartnershipProgramItemBindingImpl;
import app.databinding.PartnershopProgramsBinding;
import app.databinding.PasiSymptomsBinding;
import app.databinding.PassportFormBinding;
import app.databinding.PatientCardBinding;
import app.databinding.PatientVerificationBindingImpl;
import app.databinding.PinCodeBinding;
import app.databinding.PregnancyFormBinding;
import app.databinding.PriceListBinding;
import app.databinding.ProductHeaderBinding;
import app.databinding.ProductInfoBindingImpl;
import app.databinding.ProductInfoBindingImpl2;
import app.databinding.ProfileCollapsingBinding;
import app.databinding.ProfileEditBinding2;
import app.databinding.ProfileEditBinding3;
import app.databinding.ProfileViewBinding;
import app.databinding.ProgramPatientsBinding;
import app.databinding.ProgressDialogBinding;
import app.databinding.ProgressPercentBindingImpl;
import app.databinding.ProgressStepBinding;
import app.databinding.QuestionPagerBindingImpl;
import app.databinding.RadioGroupsBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.RecyclerRefreshBindingImpl;
import app.databinding.RespiratoryCalculatorBindingImpl;
import app.databinding.RespiratoryScoresBinding;
import app.databinding.ResultDetailsBindingImpl;
import app.databinding.RuffierIndexBindingImpl;
import app.databinding.ScoreInputsBinding;
import app.databinding.SearchFragmentBindingImpl;
import app.databinding.SearchResultsBindingImpl;
import app.databinding.SearchScreenBinding;
import app.databinding.SectionsBinding;
import app.databinding.SeekBarItemBinding;
import app.databinding.ServiceContactBinding;
import app.databinding.ShimmerSlideBindingImpl;
import app.databinding.SkinReactionSpinnersBinding;
import app.databinding.SupportTicketBinding;
import app.databinding.SurveyAnswerImageBindingImpl;
import app.databinding.SurveyCalcResultBindingImpl;
import app.databinding.SurveyDetailsBinding;
import app.databinding.SurveyDetailsBindingImpl;
import app.databinding.SurveyQuestionBinding;
import app.databinding.SurveyStartBindingImpl;
import app.databinding.TabLayoutBindingImpl;
import app.databinding.TabsPagerBinding2;
import app.databinding.TelvaTixBinding;
import app.databinding.ThemeSettingsBinding;
import app.databinding.TimelineItemBindingImpl;
import app.databinding.UserAvatarBindingImpl;
import app.databinding.WebContentBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. Each layout gets a local id
 * from 1 to 138 in the table below. That id selects a builder method and a case within it, and
 * the root view's tag then selects the class. For a layout not listed here, both getDataBinder
 * overloads return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity equals the 136 entries put below, so the array never has to grow during
   * class initialisation. Keep the capacity and the entry count in step when layouts are added or
   * removed.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(136);

  static {
    // Local ids start at 1; 13 and 118 are unused. 0 is never used, because SparseIntArray.get
    // returns 0 for a missing key and getDataBinder reads 0 as "not a layout of this mapper".
    // Every id here must match a case label in exactly one builder method, namely the one selected
    // by (id - 1) / 50.
    layoutIds.put(R.layout.activity_change_phone, 1);
    // Each put pairs an R.layout constant, whose numeric value is assigned by the resource build,
    // with a fixed local id. Only the local id appears in the case labels below, so the builders
    // never depend on the R values. SparseIntArray.put replaces the value of a key that is already
    // present, so listing a layout twice would silently keep only the later local id, and the case
    // for the earlier id would become unreachable.
    layoutIds.put(R.layout.activity_clinical_recommendations_container, 2);
    layoutIds.put(R.layout.activity_container_gedeon_about_product, 3);
    layoutIds.put(R.layout.activity_container_nestle_about_product, 4);
    // Local ids follow the alphabetical order of the layout names. Keeping that order when a
    // layout is inserted means renumbering every later entry and moving the matching case labels
    // with them, possibly across a group boundary of 50 and into a different builder method.
    layoutIds.put(R.layout.activity_els_blank, 5);
    layoutIds.put(R.layout.activity_genetic_diagnostics_instruction, 6);
    layoutIds.put(R.layout.activity_genetic_disease_lpus, 7);
    layoutIds.put(R.layout.activity_genetic_disease_portraits, 8);
    layoutIds.put(R.layout.activity_genetic_disease_regions, 9);
    // activity_news_details is one of the layouts that also exists in a layout-sw600dp folder.
    // Both variants share local id 10, because the table holds one entry per layout name rather
    // than per resource folder. They are told apart only later, by the root view tag, inside
    // buildBindingsFirst.
    layoutIds.put(R.layout.activity_news_details, 10);
    layoutIds.put(R.layout.activity_news_details_content, 11);
    layoutIds.put(R.layout.activity_partnership_program_add_patient, 12);
    // Local id 13 is skipped: no put and no case label uses it, so getDataBinder can never route a
    // lookup with that value to a builder.
    layoutIds.put(R.layout.activity_partnership_program_clinics_addresses, 14);
    layoutIds.put(R.layout.activity_partnership_program_document_uploading, 15);
    layoutIds.put(R.layout.activity_partnership_program_patient, 16);
    layoutIds.put(R.layout.activity_partnership_program_send_request, 17);
    layoutIds.put(R.layout.activity_partnership_programs_onboarding, 18);
    // As with local id 10, this single entry covers a default layout and an sw600dp layout, and
    // the tag chooses between two different binding classes.
    layoutIds.put(R.layout.activity_profile_edit, 19);
    layoutIds.put(R.layout.activity_slides_view_container, 20);
    layoutIds.put(R.layout.activity_survey, 21);
    layoutIds.put(R.layout.app_bar_profile_edit, 22);
    layoutIds.put(R.layout.app_bar_profile_view, 23);
    layoutIds.put(R.layout.app_bar_with_toolbar, 24);
    layoutIds.put(R.layout.bottom_sheet_drug_analogs, 25);
    layoutIds.put(R.layout.calc_apri, 26);
    layoutIds.put(R.layout.calc_basfi, 27);
    layoutIds.put(R.layout.calc_caro_ir, 28);
    layoutIds.put(R.layout.calc_clark_young, 29);
    layoutIds.put(R.layout.calc_covid_classification, 30);
    layoutIds.put(R.layout.calc_covid_critical_stage, 31);
    layoutIds.put(R.layout.calc_dic_non_overt_score, 32);
    layoutIds.put(R.layout.calc_eckardt, 33);
    layoutIds.put(R.layout.calc_esrs, 34);
    layoutIds.put(R.layout.calc_ferriman_gallwey, 35);
    layoutIds.put(R.layout.calc_fibrosis4, 36);
    layoutIds.put(R.layout.calc_findrisc, 37);
    layoutIds.put(R.layout.calc_galsky, 38);
    layoutIds.put(R.layout.calc_gedeon_result_view, 39);
    layoutIds.put(R.layout.calc_gedeon_result_view_esteretta, 40);
    layoutIds.put(R.layout.calc_goke, 41);
    layoutIds.put(R.layout.calc_homa_ir, 42);
    layoutIds.put(R.layout.calc_hubei_covid_index, 43);
    layoutIds.put(R.layout.calc_igf, 44);
    layoutIds.put(R.layout.calc_matsuda_ir, 45);
    layoutIds.put(R.layout.calc_nafld, 46);
    layoutIds.put(R.layout.calc_najburg_stockman, 47);
    layoutIds.put(R.layout.calc_nestle_text_result, 48);
    layoutIds.put(R.layout.calc_news_2, 49);
    // Id 50 is the last id in the first group: (50 - 1) / 50 = 0 in integer division, so
    // buildBindingsFirst builds it.
    layoutIds.put(R.layout.calc_nss, 50);
    // Id 51 opens the second group: (51 - 1) / 50 = 50 / 50 = 1, which selects
    // buildBindingsSecond.
    layoutIds.put(R.layout.calc_ogtt, 51);
    layoutIds.put(R.layout.calc_pasi, 52);
    layoutIds.put(R.layout.calc_polisorb, 53);
    layoutIds.put(R.layout.calc_quicki_ir, 54);
    layoutIds.put(R.layout.calc_renal_nephrometry_score, 55);
    layoutIds.put(R.layout.calc_rsbi, 56);
    layoutIds.put(R.layout.calc_ruffier_index, 57);
    layoutIds.put(R.layout.calc_score, 58);
    layoutIds.put(R.layout.calc_survey_question_page, 59);
    layoutIds.put(R.layout.calc_survey_result_layout, 60);
    layoutIds.put(R.layout.calc_transferrin_saturation, 61);
    layoutIds.put(R.layout.calculator_seek_bar, 62);
    layoutIds.put(R.layout.clinical_rec_no_connection_view, 63);
    layoutIds.put(R.layout.common_partial_web_view_info, 64);
    layoutIds.put(R.layout.empty_view_news_not_found, 65);
    layoutIds.put(R.layout.femb_search_content_layout, 66);
    layoutIds.put(R.layout.femb_settings_content, 67);
    layoutIds.put(R.layout.fragment_analyses_main_info, 68);
    layoutIds.put(R.layout.fragment_analyses_tablet, 69);
    layoutIds.put(R.layout.fragment_carousel_news, 70);
    layoutIds.put(R.layout.fragment_clinical_rec_list, 71);
    layoutIds.put(R.layout.fragment_clinical_rec_saved_list, 72);
    layoutIds.put(R.layout.fragment_clinical_rec_view, 73);
    layoutIds.put(R.layout.fragment_covid_19_info, 74);
    layoutIds.put(R.layout.fragment_els_main, 75);
    layoutIds.put(R.layout.fragment_els_thesaurus, 76);
    layoutIds.put(R.layout.fragment_els_thesaurus_article, 77);
    layoutIds.put(R.layout.fragment_els_thesaurus_articles, 78);
    layoutIds.put(R.layout.fragment_feedback, 79);
    // fragment_femb_search and fragment_femb_settings (ids 80 and 81) also have sw600dp variants
    // that share their local ids with the default layouts.
    layoutIds.put(R.layout.fragment_femb_search, 80);
    layoutIds.put(R.layout.fragment_femb_settings, 81);
    layoutIds.put(R.layout.fragment_nestle_about_product_composition, 82);
    layoutIds.put(R.layout.fragment_news_list, 83);
    layoutIds.put(R.layout.fragment_news_search, 84);
    layoutIds.put(R.layout.fragment_partnership_program, 85);
    layoutIds.put(R.layout.fragment_partnership_program_accounting_document, 86);
    layoutIds.put(R.layout.fragment_partnership_program_membership_contract_contact_info, 87);
    layoutIds.put(R.layout.fragment_partnership_program_membership_contract_terms, 88);
    layoutIds.put(R.layout.fragment_partnership_program_patients, 89);
    layoutIds.put(R.layout.fragment_partnership_programs, 90);
    layoutIds.put(R.layout.fragment_partnership_programs_accounting_documents, 91);
    layoutIds.put(R.layout.fragment_partnership_programs_filters, 92);
    layoutIds.put(R.layout.fragment_partnership_programs_info, 93);
    layoutIds.put(R.layout.fragment_partnership_programs_membership_contract_info, 94);
    layoutIds.put(R.layout.fragment_phone_sms_confirmation, 95);
    layoutIds.put(R.layout.fragment_profile, 96);
    layoutIds.put(R.layout.fragment_search_city, 97);
    layoutIds.put(R.layout.fragment_select_common, 98);
    layoutIds.put(R.layout.fragment_settings, 99);
    // (100 - 1) / 50 = 1 keeps id 100 in the second group, where it is the last case.
    layoutIds.put(R.layout.fragment_slides_view, 100);
    // (101 - 1) / 50 = 2, so every id from 101 up to the end of the table is built by
    // buildBindingsThird.
    layoutIds.put(R.layout.fragment_survey, 101);
    layoutIds.put(R.layout.fragment_survey_answer_image, 102);
    // Local id 103 is the last entry that covers two resource folders. Both the default and the
    // sw600dp layout of fragment_survey_details resolve through this one entry.
    layoutIds.put(R.layout.fragment_survey_details, 103);
    layoutIds.put(R.layout.fragment_surveys, 104);
    layoutIds.put(R.layout.fragment_tablet_analysis, 105);
    layoutIds.put(R.layout.fragment_vidal_download_options, 106);
    layoutIds.put(R.layout.fragment_vidal_download_progress, 107);
    layoutIds.put(R.layout.gedeon_product_publications_fragment, 108);
    layoutIds.put(R.layout.item_association, 109);
    layoutIds.put(R.layout.item_genetic_disease_instruction, 110);
    layoutIds.put(R.layout.list_item_news_aditional_adapter_event, 111);
    layoutIds.put(R.layout.list_item_partnership_programs_onboarding, 112);
    layoutIds.put(R.layout.list_item_vertical_progress_item, 113);
    layoutIds.put(R.layout.no_internet_connection_view, 114);
    layoutIds.put(R.layout.partial_calc_pasi_symptoms, 115);
    layoutIds.put(R.layout.partial_fragment_program_patients_empty_view, 116);
    layoutIds.put(R.layout.partial_profile_content, 117);
    // Local id 118 is skipped in the same way as 13. partial_survey_calc_result_content takes 119
    // straight after 117, and no case label anywhere uses 118.
    layoutIds.put(R.layout.partial_survey_calc_result_content, 119);
    layoutIds.put(R.layout.profile_edit_header, 120);
    layoutIds.put(R.layout.profile_view_header, 121);
    layoutIds.put(R.layout.survey_details_content_layout, 122);
    layoutIds.put(R.layout.view_empty_partnershop_programs_documents, 123);
    layoutIds.put(R.layout.view_filter, 124);
    layoutIds.put(R.layout.view_image_title_subtitle, 125);
    layoutIds.put(R.layout.view_nestle_result, 126);
    layoutIds.put(R.layout.view_partnership_program_status, 127);
    layoutIds.put(R.layout.view_personal_data_agreement, 128);
    layoutIds.put(R.layout.view_personal_data_bank_details, 129);
    layoutIds.put(R.layout.view_personal_data_integer, 130);
    layoutIds.put(R.layout.view_personal_data_passport, 131);
    layoutIds.put(R.layout.view_personal_data_photo, 132);
    layoutIds.put(R.layout.view_personal_data_photo_attached, 133);
    layoutIds.put(R.layout.view_personal_data_string, 134);
    layoutIds.put(R.layout.view_progress, 135);
    layoutIds.put(R.layout.view_slide_switch, 136);
    layoutIds.put(R.layout.view_survey_location_answer, 137);
    // 138 is the highest local id: (138 - 1) / 50 = 2, so the third builder covers 101 to 138. Ids
    // above 150 would give group 3, which needs both a new builder method and a new case in
    // getDataBinder; without them such a layout falls through to null.
    layoutIds.put(R.layout.view_vertical_progress_line, 138);
  }

  /**
   * Builds bindings for local ids 1 to 50. getDataBinder calls it only after rejecting a null tag.
   * Each check calls equals on the String literal rather than on the tag, so a tag that is not a
   * String simply fails to match and ends in the IllegalArgumentException instead of a
   * ClassCastException.
   */
  private final ViewDataBinding buildBindingsFirst(DataBindingComponent bindingComponent, View view,
                                                   int localId, Object tag) {
    // Every case either returns a new binding or throws, so control never falls through from one
    // case into the next. The braces give each case its own block. An id with no case here skips
    // the whole switch and reaches the final return null.
    switch(localId) {
      case  1:{
        // The expected tag is the resource folder name, a slash, the layout name and the suffix
        // _0, the form the data binding library writes onto the root view of an inflated binding
        // layout. The comparison is exact, so a tag belonging to any other layout is rejected.
        if ("layout/activity_change_phone_0".equals(tag)) {
          // A new binding instance is created on every call, and nothing is cached in this mapper.
          // The constructor receives the caller's root view itself and the bindingComponent, which
          // may be null.
          return new ChangePhoneBinding(bindingComponent, view);
        }
        // Reached when the view passed in carries a tag for a different layout than the id it was
        // passed with. The message includes the received tag, so the mismatch can be read from the
        // exception. The same pattern repeats in every case below.
        throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
      }
      case  2:{
        if ("layout/activity_clinical_recommendations_container_0".equals(tag)) {
          // Which binding class a layout receives is fixed only by this table of cases. Similar
          // names do not imply the same layout: FragmentContainerBindingImpl, which is a separate
          // class, serves local id 21.
          return new FragmentContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_clinical_recommendations_container is invalid. Received: " + tag);
      }
      case  3:{
        if ("layout/activity_container_gedeon_about_product_0".equals(tag)) {
          return new TabsPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_container_gedeon_about_product is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/activity_container_nestle_about_product_0".equals(tag)) {
          return new TabLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_container_nestle_about_product is invalid. Received: " + tag);
      }
      case  5:{
        if ("layout/activity_els_blank_0".equals(tag)) {
          return new CheckoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_els_blank is invalid. Received: " + tag);
      }
      case  6:{
        if ("layout/activity_genetic_diagnostics_instruction_0".equals(tag)) {
          return new CountriesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_genetic_diagnostics_instruction is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/activity_genetic_disease_lpus_0".equals(tag)) {
          return new LpuListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_genetic_disease_lpus is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/activity_genetic_disease_portraits_0".equals(tag)) {
          return new CollapsingDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_genetic_disease_portraits is invalid. Received: " + tag);
      }
      case  9:{
        if ("layout/activity_genetic_disease_regions_0".equals(tag)) {
          return new AddressSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_genetic_disease_regions is invalid. Received: " + tag);
      }
      // Two tags are accepted here because activity_news_details is defined in two resource
      // folders. Each folder leads to its own binding class, and the first check that matches
      // wins.
      case  10:{
        if ("layout/activity_news_details_0".equals(tag)) {
          return new NewsDetailsBinding(bindingComponent, view);
        }
        // This tag appears when the platform's resource selection picked the layout-sw600dp file,
        // that is, on a configuration whose smallest width is at least 600dp. That view tree is
        // bound by NewsDetailsBinding2 instead of NewsDetailsBinding.
        if ("layout-sw600dp/activity_news_details_0".equals(tag)) {
          return new NewsDetailsBinding2(bindingComponent, view);
        }
        // Thrown only when the tag matches neither the default variant nor the sw600dp variant.
        throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
      }
      case  11:{
        if ("layout/activity_news_details_content_0".equals(tag)) {
          return new NewsDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_details_content is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/activity_partnership_program_add_patient_0".equals(tag)) {
          return new PatientVerificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_partnership_program_add_patient is invalid. Received: " + tag);
      }
      // There is no case 13, matching the gap in the table. Had id 13 been routed here, the switch
      // would skip to the final return null instead of throwing.
      case  14:{
        if ("layout/activity_partnership_program_clinics_addresses_0".equals(tag)) {
          return new ClinicAddressesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_partnership_program_clinics_addresses is invalid. Received: " + tag);
      }
      case  15:{
        if ("layout/activity_partnership_program_document_uploading_0".equals(tag)) {
          return new DocumentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_partnership_program_document_uploading is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/activity_partnership_program_patient_0".equals(tag)) {
          return new PatientCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_partnership_program_patient is invalid. Received: " + tag);
      }
      case  17:{
        if ("layout/activity_partnership_program_send_request_0".equals(tag)) {
          return new IncompatibilityWarningBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_partnership_program_send_request is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/activity_partnership_programs_onboarding_0".equals(tag)) {
          return new OnboardingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_partnership_programs_onboarding is invalid. Received: " + tag);
      }
      // activity_profile_edit is the second layout in this group with two variants. The default
      // folder yields ProfileEditBinding2.
      case  19:{
        if ("layout/activity_profile_edit_0".equals(tag)) {
          return new ProfileEditBinding2(bindingComponent, view);
        }
        // On an sw600dp configuration, the same layout id instead produces
        // FragmentProfileEditBindingImpl, so the runtime class returned depends on the device
        // configuration that chose the resource.
        if ("layout-sw600dp/activity_profile_edit_0".equals(tag)) {
          return new FragmentProfileEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/activity_slides_view_container_0".equals(tag)) {
          return new AppBarContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_slides_view_container is invalid. Received: " + tag);
      }
      case  21:{
        if ("layout/activity_survey_0".equals(tag)) {
          // FragmentContainerBindingImpl here and FragmentContainerBinding at local id 2 are
          // distinct classes. Each serves exactly one layout.
          return new FragmentContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/app_bar_profile_edit_0".equals(tag)) {
          return new ProfileEditBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_profile_edit is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/app_bar_profile_view_0".equals(tag)) {
          return new ProfileCollapsingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_profile_view is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/app_bar_with_toolbar_0".equals(tag)) {
          return new AppBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_with_toolbar is invalid. Received: " + tag);
      }
      case  25:{
        if ("layout/bottom_sheet_drug_analogs_0".equals(tag)) {
          return new AnalogsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_drug_analogs is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/calc_apri_0".equals(tag)) {
          return new CalculatorInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_apri is invalid. Received: " + tag);
      }
      case  27:{
        if ("layout/calc_basfi_0".equals(tag)) {
          return new CalcBasfiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_basfi is invalid. Received: " + tag);
      }
      case  28:{
        if ("layout/calc_caro_ir_0".equals(tag)) {
          return new FastingInsulinGlucoseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_caro_ir is invalid. Received: " + tag);
      }
      case  29:{
        if ("layout/calc_clark_young_0".equals(tag)) {
          return new CalcClarkYoungBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_clark_young is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/calc_covid_classification_0".equals(tag)) {
          return new CriteriaCheckBoxesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_covid_classification is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/calc_covid_critical_stage_0".equals(tag)) {
          return new CovidCriticalStageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_covid_critical_stage is invalid. Received: " + tag);
      }
      case  32:{
        if ("layout/calc_dic_non_overt_score_0".equals(tag)) {
          return new CalcDicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_dic_non_overt_score is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/calc_eckardt_0".equals(tag)) {
          return new CalcEckardtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_eckardt is invalid. Received: " + tag);
      }
      case  34:{
        if ("layout/calc_esrs_0".equals(tag)) {
          return new CalcEsrsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_esrs is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/calc_ferriman_gallwey_0".equals(tag)) {
          return new CalculatorSpinnersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_ferriman_gallwey is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/calc_fibrosis4_0".equals(tag)) {
          return new ScoreInputsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_fibrosis4 is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/calc_findrisc_0".equals(tag)) {
          return new CalcSpinnersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_findrisc is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/calc_galsky_0".equals(tag)) {
          return new ClinicalScoresBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_galsky is invalid. Received: " + tag);
      }
      case  39:{
        if ("layout/calc_gedeon_result_view_0".equals(tag)) {
          return new ProductHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_gedeon_result_view is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/calc_gedeon_result_view_esteretta_0".equals(tag)) {
          // ProductInfoBindingImpl serves only this layout. The class used for local id 119,
          // ProductInfoBindingImpl2, is a different one.
          return new ProductInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_gedeon_result_view_esteretta is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/calc_goke_0".equals(tag)) {
          return new PregnancyFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_goke is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/calc_homa_ir_0".equals(tag)) {
          return new CalcHomaIrBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_homa_ir is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/calc_hubei_covid_index_0".equals(tag)) {
          return new CardiacRiskCalculatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_hubei_covid_index is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/calc_igf_0".equals(tag)) {
          return new IgfCalcBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_igf is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/calc_matsuda_ir_0".equals(tag)) {
          return new MatsudaIrBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_matsuda_ir is invalid. Received: " + tag);
      }
      case  46:{
        if ("layout/calc_nafld_0".equals(tag)) {
          return new CalcNafldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_nafld is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/calc_najburg_stockman_0".equals(tag)) {
          return new CalcNajburgStockmanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_najburg_stockman is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/calc_nestle_text_result_0".equals(tag)) {
          return new LastQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_nestle_text_result is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/calc_news_2_0".equals(tag)) {
          return new RespiratoryScoresBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_news_2 is invalid. Received: " + tag);
      }
      // Id 50 closes this builder. Any id above 50 is never passed to this method, because
      // getDataBinder sends it to a later builder.
      case  50:{
        if ("layout/calc_nss_0".equals(tag)) {
          return new CalcSymptomsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_nss is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch. With the dispatch in getDataBinder, that
    // happens only if the grouping by (id - 1) / 50 and the case labels fall out of step.
    // getDataBinder then returns the null as its own result.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 100, the group where (id - 1) / 50 == 1. It follows the
   * same contract as buildBindingsFirst: it returns a new binding, throws on a tag that does not
   * match, or returns null for an id it has no case for.
   */
  private final ViewDataBinding buildBindingsSecond(DataBindingComponent bindingComponent,
                                                    View view, int localId, Object tag) {
    // The case labels here must cover exactly the ids 51 to 100 present in the table. An id placed
    // here that belongs to another group would never be reached.
    switch(localId) {
      // First case of the second group: (51 - 1) / 50 = 1.
      case  51:{
        if ("layout/calc_ogtt_0".equals(tag)) {
          return new InsulinCalcBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_ogtt is invalid. Received: " + tag);
      }
      case  52:{
        if ("layout/calc_pasi_0".equals(tag)) {
          return new PasiSymptomsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_pasi is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/calc_polisorb_0".equals(tag)) {
          return new CalcPolisorbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_polisorb is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/calc_quicki_ir_0".equals(tag)) {
          return new FastingLabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_quicki_ir is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/calc_renal_nephrometry_score_0".equals(tag)) {
          return new CalcRenalNephrometryScoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_renal_nephrometry_score is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/calc_rsbi_0".equals(tag)) {
          return new RespiratoryCalculatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_rsbi is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/calc_ruffier_index_0".equals(tag)) {
          return new RuffierIndexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_ruffier_index is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/calc_score_0".equals(tag)) {
          return new CalcRiskBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_score is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/calc_survey_question_page_0".equals(tag)) {
          return new CalcSurveyQuestionPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_survey_question_page is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/calc_survey_result_layout_0".equals(tag)) {
          return new SurveyCalcResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_survey_result_layout is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/calc_transferrin_saturation_0".equals(tag)) {
          return new IronTibcCalculatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calc_transferrin_saturation is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/calculator_seek_bar_0".equals(tag)) {
          return new SeekBarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calculator_seek_bar is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/clinical_rec_no_connection_view_0".equals(tag)) {
          return new OpenSavedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clinical_rec_no_connection_view is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/common_partial_web_view_info_0".equals(tag)) {
          return new WebContentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_partial_web_view_info is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/empty_view_news_not_found_0".equals(tag)) {
          return new ImageTitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_view_news_not_found is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/femb_search_content_layout_0".equals(tag)) {
          return new ListWithErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for femb_search_content_layout is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/femb_settings_content_0".equals(tag)) {
          return new RadioGroupsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for femb_settings_content is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/fragment_analyses_main_info_0".equals(tag)) {
          return new FragmentAnalysesMainInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_analyses_main_info is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/fragment_analyses_tablet_0".equals(tag)) {
          return new AnalysesListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_analyses_tablet is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/fragment_carousel_news_0".equals(tag)) {
          return new NewsCarouselBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carousel_news is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/fragment_clinical_rec_list_0".equals(tag)) {
          return new RecyclerRefreshBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clinical_rec_list is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/fragment_clinical_rec_saved_list_0".equals(tag)) {
          return new RecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clinical_rec_saved_list is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/fragment_clinical_rec_view_0".equals(tag)) {
          return new DiseaseInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clinical_rec_view is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/fragment_covid_19_info_0".equals(tag)) {
          return new CovidCalculatorsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_covid_19_info is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/fragment_els_main_0".equals(tag)) {
          return new CardTariffBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_els_main is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/fragment_els_thesaurus_0".equals(tag)) {
          return new SectionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_els_thesaurus is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/fragment_els_thesaurus_article_0".equals(tag)) {
          return new ArticleDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_els_thesaurus_article is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/fragment_els_thesaurus_articles_0".equals(tag)) {
          return new ArticlesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_els_thesaurus_articles is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new SupportTicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      // fragment_femb_search has both a default and an sw600dp variant. The default tag is checked
      // first and yields FembSearchBinding2.
      case  80:{
        if ("layout/fragment_femb_search_0".equals(tag)) {
          return new FembSearchBinding2(bindingComponent, view);
        }
        // The sw600dp tag yields FembSearchBindingImpl. A tag that matches neither variant falls
        // through to the exception.
        if ("layout-sw600dp/fragment_femb_search_0".equals(tag)) {
          return new FembSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_femb_search is invalid. Received: " + tag);
      }
      // Same two-variant pattern for local id 81: the default folder maps to
      // FembSettingsWithContentBinding.
      case  81:{
        if ("layout/fragment_femb_settings_0".equals(tag)) {
          return new FembSettingsWithContentBinding(bindingComponent, view);
        }
        // The sw600dp folder maps to FembSettingsBindingImpl.
        if ("layout-sw600dp/fragment_femb_settings_0".equals(tag)) {
          return new FembSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_femb_settings is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/fragment_nestle_about_product_composition_0".equals(tag)) {
          return new PriceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nestle_about_product_composition is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new NewsListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/fragment_news_search_0".equals(tag)) {
          return new SearchResultsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_search is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/fragment_partnership_program_0".equals(tag)) {
          return new PartnershipProgramBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_program is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/fragment_partnership_program_accounting_document_0".equals(tag)) {
          return new ResultDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_program_accounting_document is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/fragment_partnership_program_membership_contract_contact_info_0".equals(tag)) {
          return new ContactConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_program_membership_contract_contact_info is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/fragment_partnership_program_membership_contract_terms_0".equals(tag)) {
          return new ContractBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_program_membership_contract_terms is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/fragment_partnership_program_patients_0".equals(tag)) {
          return new ProgramPatientsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_program_patients is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/fragment_partnership_programs_0".equals(tag)) {
          return new TelvaTixBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_programs is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/fragment_partnership_programs_accounting_documents_0".equals(tag)) {
          return new PartnershopProgramsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_programs_accounting_documents is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/fragment_partnership_programs_filters_0".equals(tag)) {
          return new FilterPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_programs_filters is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/fragment_partnership_programs_info_0".equals(tag)) {
          return new OnboardingStepsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_programs_info is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/fragment_partnership_programs_membership_contract_info_0".equals(tag)) {
          return new DocumentSignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partnership_programs_membership_contract_info is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/fragment_phone_sms_confirmation_0".equals(tag)) {
          return new PinCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_sms_confirmation is invalid. Received: " + tag);
      }
      case  96:{
        // fragment_profile has no sw600dp variant, so tablets inflate this layout and its tag too.
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/fragment_search_city_0".equals(tag)) {
          return new SearchFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/fragment_select_common_0".equals(tag)) {
          return new SearchScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_common is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/fragment_settings_0".equals(tag)) {
          return new ThemeSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // Last case of the second group. (100 - 1) / 50 = 1, while id 101 moves on to the third
      // builder.
      case  100:{
        if ("layout/fragment_slides_view_0".equals(tag)) {
          return new ShimmerSlideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_slides_view is invalid. Received: " + tag);
      }
    }
    // As in the first builder, null comes back only for an id this switch has no case for.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 138, the group where (id - 1) / 50 == 2. This is the last
   * builder. getDataBinder has no case for any group beyond this one.
   */
  private final ViewDataBinding buildBindingsThird(DataBindingComponent bindingComponent, View view,
                                                   int localId, Object tag) {
    // The cases skip 118, mirroring the gap in the table.
    switch(localId) {
      case  101:{
        if ("layout/fragment_survey_0".equals(tag)) {
          return new SurveyQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
      }
      case  102:{
        if ("layout/fragment_survey_answer_image_0".equals(tag)) {
          return new SurveyAnswerImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_answer_image is invalid. Received: " + tag);
      }
      // Two tags are accepted here, as for ids 10, 19, 80 and 81. The default folder yields
      // SurveyDetailsBindingImpl.
      case  103:{
        if ("layout/fragment_survey_details_0".equals(tag)) {
          return new SurveyDetailsBindingImpl(bindingComponent, view);
        }
        // The sw600dp folder yields SurveyDetailsBinding. Which class a caller receives depends on
        // the configuration that selected the resource.
        if ("layout-sw600dp/fragment_survey_details_0".equals(tag)) {
          return new SurveyDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_details is invalid. Received: " + tag);
      }
      case  104:{
        if ("layout/fragment_surveys_0".equals(tag)) {
          // RecyclerListBinding serves fragment_surveys. RecyclerListBindingImpl, a separate
          // class, serves local id 138.
          return new RecyclerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_surveys is invalid. Received: " + tag);
      }
      case  105:{
        if ("layout/fragment_tablet_analysis_0".equals(tag)) {
          return new AnalysisInfoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tablet_analysis is invalid. Received: " + tag);
      }
      case  106:{
        if ("layout/fragment_vidal_download_options_0".equals(tag)) {
          return new DownloadOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vidal_download_options is invalid. Received: " + tag);
      }
      case  107:{
        if ("layout/fragment_vidal_download_progress_0".equals(tag)) {
          return new ProgressDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vidal_download_progress is invalid. Received: " + tag);
      }
      case  108:{
        if ("layout/gedeon_product_publications_fragment_0".equals(tag)) {
          return new ItemsListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gedeon_product_publications_fragment is invalid. Received: " + tag);
      }
      case  109:{
        if ("layout/item_association_0".equals(tag)) {
          return new ItemAssociationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_association is invalid. Received: " + tag);
      }
      case  110:{
        if ("layout/item_genetic_disease_instruction_0".equals(tag)) {
          return new ServiceContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_genetic_disease_instruction is invalid. Received: " + tag);
      }
      case  111:{
        if ("layout/list_item_news_aditional_adapter_event_0".equals(tag)) {
          return new AddToCalendarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_news_aditional_adapter_event is invalid. Received: " + tag);
      }
      case  112:{
        if ("layout/list_item_partnership_programs_onboarding_0".equals(tag)) {
          return new PartnershipProgramItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_partnership_programs_onboarding is invalid. Received: " + tag);
      }
      case  113:{
        if ("layout/list_item_vertical_progress_item_0".equals(tag)) {
          return new TimelineItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_vertical_progress_item is invalid. Received: " + tag);
      }
      case  114:{
        if ("layout/no_internet_connection_view_0".equals(tag)) {
          return new LinearContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_connection_view is invalid. Received: " + tag);
      }
      case  115:{
        if ("layout/partial_calc_pasi_symptoms_0".equals(tag)) {
          return new SkinReactionSpinnersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for partial_calc_pasi_symptoms is invalid. Received: " + tag);
      }
      case  116:{
        if ("layout/partial_fragment_program_patients_empty_view_0".equals(tag)) {
          return new AddPatientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for partial_fragment_program_patients_empty_view is invalid. Received: " + tag);
      }
      case  117:{
        if ("layout/partial_profile_content_0".equals(tag)) {
          return new ProfileViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for partial_profile_content is invalid. Received: " + tag);
      }
      // Case 119 follows 117 directly. There is no case 118, just as the table has no entry for
      // it.
      case  119:{
        if ("layout/partial_survey_calc_result_content_0".equals(tag)) {
          // ProductInfoBindingImpl2 is distinct from the ProductInfoBindingImpl used for local id
          // 40. Each class is tied to exactly one layout.
          return new ProductInfoBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for partial_survey_calc_result_content is invalid. Received: " + tag);
      }
      case  120:{
        if ("layout/profile_edit_header_0".equals(tag)) {
          return new AvatarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_header is invalid. Received: " + tag);
      }
      case  121:{
        if ("layout/profile_view_header_0".equals(tag)) {
          return new UserAvatarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_header is invalid. Received: " + tag);
      }
      case  122:{
        if ("layout/survey_details_content_layout_0".equals(tag)) {
          return new SurveyStartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for survey_details_content_layout is invalid. Received: " + tag);
      }
      case  123:{
        if ("layout/view_empty_partnershop_programs_documents_0".equals(tag)) {
          return new ImageTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_partnershop_programs_documents is invalid. Received: " + tag);
      }
      case  124:{
        if ("layout/view_filter_0".equals(tag)) {
          return new CounterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_filter is invalid. Received: " + tag);
      }
      case  125:{
        if ("layout/view_image_title_subtitle_0".equals(tag)) {
          return new ArticleCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_image_title_subtitle is invalid. Received: " + tag);
      }
      case  126:{
        if ("layout/view_nestle_result_0".equals(tag)) {
          return new QuestionPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_nestle_result is invalid. Received: " + tag);
      }
      case  127:{
        if ("layout/view_partnership_program_status_0".equals(tag)) {
          return new ProgressStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_partnership_program_status is invalid. Received: " + tag);
      }
      case  128:{
        if ("layout/view_personal_data_agreement_0".equals(tag)) {
          return new CustomCheckBoxBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_personal_data_agreement is invalid. Received: " + tag);
      }
      case  129:{
        if ("layout/view_personal_data_bank_details_0".equals(tag)) {
          return new BankRequisitesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_personal_data_bank_details is invalid. Received: " + tag);
      }
      case  130:{
        if ("layout/view_personal_data_integer_0".equals(tag)) {
          return new EditTextFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_personal_data_integer is invalid. Received: " + tag);
      }
      case  131:{
        if ("layout/view_personal_data_passport_0".equals(tag)) {
          return new PassportFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_personal_data_passport is invalid. Received: " + tag);
      }
      case  132:{
        if ("layout/view_personal_data_photo_0".equals(tag)) {
          return new AttachFileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_personal_data_photo is invalid. Received: " + tag);
      }
      case  133:{
        if ("layout/view_personal_data_photo_attached_0".equals(tag)) {
          return new AttachmentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_personal_data_photo_attached is invalid. Received: " + tag);
      }
      case  134:{
        if ("layout/view_personal_data_string_0".equals(tag)) {
          return new InputEditTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_personal_data_string is invalid. Received: " + tag);
      }
      case  135:{
        if ("layout/view_progress_0".equals(tag)) {
          return new ProgressPercentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_progress is invalid. Received: " + tag);
      }
      case  136:{
        if ("layout/view_slide_switch_0".equals(tag)) {
          return new PagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_slide_switch is invalid. Received: " + tag);
      }
      case  137:{
        if ("layout/view_survey_location_answer_0".equals(tag)) {
          return new LocationInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_survey_location_answer is invalid. Received: " + tag);
      }
      // Final case of the whole mapper. (138 - 1) / 50 = 2 keeps it in this group.
      case  138:{
        if ("layout/view_vertical_progress_line_0".equals(tag)) {
          return new RecyclerListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_vertical_progress_line is invalid. Received: " + tag);
      }
    }
    // Returned for an id with no case here, for example the unused 118 if it were ever routed to
    // this method.
    return null;
  }

  /**
   * No code here binds a view by its tag alone, so no tag-to-layout table is kept and every tag
   * reads as unknown (0), which lets the merged mapper ask the other mappers.
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag argument is never read, so null, an empty string and any other value all give the
    // same 0.
    return 0;
  }

  /**
   * The layouts declare no variables, so the only BR id is 0, "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 maps to null, including ids that might belong to other modules.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Returns a new list on each call, holding one new instance of the library's base adapters
   * mapper. The capacity of 1 matches that single element. The data binding runtime consults the
   * mappers listed here, so layouts and ids that this class answers with null or 0 can still be
   * resolved through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one,
    // so an import would clash with the enclosing class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds an existing view tree; the binding is built on the given root view rather than on a
   * newly inflated one. For a listed layout the result is never null unless the builders and the
   * grouping disagree. A wrong tag raises IllegalArgumentException, and a missing tag raises
   * RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get searches the sorted keys by binary search and returns 0 for a missing
    // key. A layout id that is not listed therefore comes back as 0, skips all the work below, and
    // ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Written as > 0 rather than != 0. No negative value is ever stored, so both tests admit the
    // same ids.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is the value that decides between the default and the
      // sw600dp binding class.
      final Object tag = view.getTag();
      // Checked before dispatch, so a view with no tag at all fails here with a RuntimeException.
      // The builders would otherwise reject it with their IllegalArgumentException naming the
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are split into groups of 50, one builder method per group
      switch((localizedLayoutId-1)/50) {
        // Worked example: fragment_profile has local id 96, and (96 - 1) / 50 = 95 / 50 = 1 in
        // integer division, so case 1 below runs. Subtracting 1 first keeps ids 50, 100 and 150 at
        // the end of their groups instead of starting new ones.
        case 0: {
          // Group 0, ids 1 to 50.
          return buildBindingsFirst(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Group 1, ids 51 to 100.
          return buildBindingsSecond(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          // Group 2, ids 101 to 150; the table currently reaches 138.
          return buildBindingsThird(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id that is not in the table. With the current ids, dispatch always
    // lands in one of the three cases above, so a listed layout returns from a builder or throws
    // before getting here.
    return null;
  }

  /**
   * Overload that takes an array of root views instead of one. The same lookup and tag check are
   * applied to the first view, but every path ends in null or an exception, so no binding object
   * is created through this overload for any layout listed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below: a null array or an empty one returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. A result of 0 means the layout is not listed in
    // this table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // A listed layout whose first view has no tag throws the same RuntimeException as the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that gets past the checks above ends here, whether or not the layout is listed in
    // the table.
    return null;
  }
}
