package app.views;

/**
 * Implementers must provide these six calls plus everything inherited from ErrorLoaderView.
 */
public interface NotificationView extends ErrorLoaderView {
     void showWarning(String warning) ;
     void openScreenPhoneConfirmation(String message) ;
     void showEmptyState() ;
     void hideEmptyState() ;
     void showTitle(String title) ;
     void hideTitle() ;

}
