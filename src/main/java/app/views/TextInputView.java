/*
 * Adds a terms-text display and one screen-opening call to ErrorLoaderView.
 */
package app.views;

public interface TextInputView extends ErrorLoaderView {
  void showTermsText(String termsText);
  void openScreenPartnershipProgramMembershipContractContactInfo();
}
