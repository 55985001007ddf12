/*
 * Screen calls for phone state (has phone, none, error), phone confirmation, and closing with a
 * phone.
 */
package app.views;

public interface NotificationView extends ErrorLoaderView {
     void setStateHasCurrentPhone(String phone) ;
     void openScreenPhoneConfirmation(String message) ;
     void setStateNoCurrentPhone() ;
     void setStateError() ;
     void closeScreenWithResult(String phone) ;
     void removeAllErrors() ;

}
