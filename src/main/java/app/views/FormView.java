package app.views;

/**
 * Extends ErrorLoaderView, so any implementing class must also override these seven methods.
 */
public interface FormView extends ErrorLoaderView {
     void clearForm() ;
     void setHint(String hint) ;
     void showError(String error) ;
     void showProgress() ;
     void hideProgress() ;
     void focusField() ;
     void setValue(String value) ;
}
