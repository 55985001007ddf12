/*
 * Form screen calls: mark or clear email and password input errors, show errors, set a value,
 * navigate.
 */
package app.views;

public interface FormView extends ErrorLoaderView {
     void showEmailInputError() ;
     void openRecoverScreen(String email) ;
     void showError(String error) ;
     void openMainScreen() ;
     void resetAllInputErrors() ;
     void showPasswordInputError() ;
     void setValue(String value) ;
}
