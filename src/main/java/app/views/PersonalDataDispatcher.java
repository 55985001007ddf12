package app.views;

import java.io.File;
import java.util.List;
import java.util.Set;

import dates.CalendarDate;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.telvatix.PartnershipProgramDocument;

/**
 * Implements PartnershipProgramView by passing each call on to every view in b. For each call it
 * also builds an event object whose a(...) makes the same call on a single view. Every method
 * keeps the same order: build the event, pass it to a.b, call the views, then pass it to a.a only
 * if the views were called.
 */
public class PersonalDataDispatcher extends s1.a_2<PartnershipProgramView> implements PartnershipProgramView {
   
   @Override
   public void handleNoConnection(String errorText) {
     // The event goes to a.b before the view set is checked, so a.b gets it even when no view is
     // attached.
     HandleNoConnectionEvent event = new HandleNoConnectionEvent(errorText);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     // If b is null or empty, no view is called and a.a is skipped for this event.
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.handleNoConnection(errorText);
       }
       // a.a runs only after every view in b has had the call. An exception thrown by a view skips
       // it.
       a.a(event);
     }
   }
   
   @Override
   public void showDocument(File file) {
     // The event class name does not have to match the method name. What matters is that its
     // a(...) repeats this same method with the same argument, as OpenCameraEvent does with
     // showDocument(file).
     OpenCameraEvent event = new OpenCameraEvent(file);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showDocument(file);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showRegistrationAddress(RegistrationAddress address) {
     SetRegistrationAddressEvent event = new SetRegistrationAddressEvent(address);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showRegistrationAddress(address);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showPhoneHint(String photoName) {
     SetPhotoStateNotAttachedEvent event = new SetPhotoStateNotAttachedEvent(photoName);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showPhoneHint(photoName);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showStep(int errorCode) {
     ShowErrorMessageEvent event = new ShowErrorMessageEvent(errorCode);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showStep(errorCode);
       }
       a.a(event);
     }
   }
   
   @Override
   public void hideKeyboard() {
     SetLoaderBackgroundColorDefaultEvent event = new SetLoaderBackgroundColorDefaultEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.hideKeyboard();
       }
       a.a(event);
     }
   }
   
   @Override
   public void showSuccess() {
     HideAllPersonalDataErrorsEvent event = new HideAllPersonalDataErrorsEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showSuccess();
       }
       a.a(event);
     }
   }
   
   @Override
   public void handleRequestError(String errorMessage) {
     HandleRequestErrorEvent event = new HandleRequestErrorEvent(errorMessage);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.handleRequestError(errorMessage);
       }
       a.a(event);
     }
   }
   
   @Override
   public void handleRetry() {
     HandleRetryEvent event = new HandleRetryEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.handleRetry();
       }
       a.a(event);
     }
   }
   
   @Override
   public void showDocuments(List<PartnershipProgramDocument> documents) {
     // The list reference is stored as given, not copied here. Changes made to the list after this
     // call are visible when the event's a(...) runs.
     HandleDocumentsEvent event = new HandleDocumentsEvent(documents);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showDocuments(documents);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showLoader() {
     ShowLoaderEvent event = new ShowLoaderEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showLoader();
       }
       a.a(event);
     }
   }
   
   @Override
   public void showProgram(CalendarDate passportIssueDate) {
     ShowDatePickerEvent event = new ShowDatePickerEvent(passportIssueDate);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showProgram(passportIssueDate);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showMessage(String maskedPhone) {
     ShowMessageEvent event = new ShowMessageEvent(maskedPhone);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showMessage(maskedPhone);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showEmptyDocuments() {
     RequestPermissionsEvent event = new RequestPermissionsEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showEmptyDocuments();
       }
       a.a(event);
     }
   }
   
   @Override
   public void showEmail(String tag) {
     ScrollToInvalidViewComponentEvent event = new ScrollToInvalidViewComponentEvent(tag);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showEmail(tag);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showFile(String phoneHint, File preloadFile) {
     // The argument order is kept: phoneHint becomes photoName and preloadFile becomes photoFile,
     // and a(...) passes them back to showFile in that order.
     SetPhotoStateAttachedEvent event = new SetPhotoStateAttachedEvent(phoneHint, preloadFile);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showFile(phoneHint, preloadFile);
       }
       a.a(event);
     }
   }
   
   @Override
   public void hideLoader2() {
     OpenScreenUpdateAppEvent event = new OpenScreenUpdateAppEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.hideLoader2();
       }
       a.a(event);
     }
   }
   
   @Override
   public void showError(String description) {
     ShowDialogDocumentsUploadedEvent event = new ShowDialogDocumentsUploadedEvent(description);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showError(description);
       }
       a.a(event);
     }
   }
   
   @Override
   public void hideLoader() {
     HideLoaderEvent event = new HideLoaderEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.hideLoader();
       }
       a.a(event);
     }
   }
   
   @Override
   public void showTitle(String snils) {
     HandlePersonalDataViewValidationEvent event = new HandlePersonalDataViewValidationEvent(snils);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showTitle(snils);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showPartnershipProgram(CalendarDate passportIssueDate) {
     SetPassportIssueDateEvent event = new SetPassportIssueDateEvent(passportIssueDate);
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showPartnershipProgram(passportIssueDate);
       }
       a.a(event);
     }
   }
   
   @Override
   public void showNoInternet() {
     CloseScreenWithResultOkEvent event = new CloseScreenWithResultOkEvent();
     a.b(event);
     Set<PartnershipProgramView> views1 = b;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : b) {
         view.showNoInternet();
       }
       a.a(event);
     }
   }
   
   /**
    * Each event is a non-static inner class, so every instance holds a reference to this
    * dispatcher. The final fields mean a(...) always passes the exact values given at the original
    * call. Arguments are not checked for null here, so null is stored and passed on unchanged.
    */
   public class HandleNoConnectionEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String errorText;
   	
   	HandleNoConnectionEvent(String errorText) {
   		// The string and the t1 class are the only per-event values given to s1.b_2, and they
   		// differ from one event to the next. When adding an event, set them for that case rather
   		// than copying them from a neighbour.
   		super("handleNoConnectionEvent", t1.a_2.class);
   		this.errorText = errorText;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.handleNoConnection(errorText);
   	}
   }
   
   public class OpenCameraEvent extends s1.b_2<PartnershipProgramView> {
   	 public final File photoFile;
   	
   	OpenCameraEvent(File photoFile) {
   		// t1.c_2 is used only by OpenCameraEvent, ShowErrorMessageEvent, ShowDatePickerEvent,
   		// ShowMessageEvent, RequestPermissionsEvent, ShowDialogDocumentsUploadedEvent and
   		// CloseScreenWithResultOkEvent. Every other event uses t1.a_2, except the two photo-state
   		// events.
   		super("openCamera", t1.c_2.class);
   		this.photoFile = photoFile;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showDocument(photoFile);
   	}
   }
   
   public class SetRegistrationAddressEvent extends s1.b_2<PartnershipProgramView> {
   	 public final RegistrationAddress address;
   	
   	SetRegistrationAddressEvent(RegistrationAddress address) {
   		super("setRegistrationAddress", t1.a_2.class);
   		this.address = address;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showRegistrationAddress(address);
   	}
   }
   
   public class SetPhotoStateNotAttachedEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String photoName;
   	
   	SetPhotoStateNotAttachedEvent(String photoName) {
   		// t1.b_2 is shared only with SetPhotoStateAttachedEvent. The attached and not-attached
   		// photo events form a pair, and changing the class of one without the other breaks that
   		// pairing.
   		super("setPhotoStateNotAttached", t1.b_2.class);
   		this.photoName = photoName;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showPhoneHint(photoName);
   	}
   }
   
   public class ShowErrorMessageEvent extends s1.b_2<PartnershipProgramView> {
   	 public final int errorCode;
   	
   	ShowErrorMessageEvent(int errorCode) {
   		// errorCode is a primitive int, so unlike the other payloads it can never be null.
   		super("showErrorMessage", t1.c_2.class);
   		this.errorCode = errorCode;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showStep(errorCode);
   	}
   }
   
   public class SetLoaderBackgroundColorDefaultEvent extends s1.b_2<PartnershipProgramView> {
   	
   	/**
   	 * This event carries no state, so every instance of it makes the identical call.
   	 */
   	SetLoaderBackgroundColorDefaultEvent() {
   		super("setLoaderBackgroundColorDefault", t1.a_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.hideKeyboard();
   	}
   }
   
   public class HideAllPersonalDataErrorsEvent extends s1.b_2<PartnershipProgramView> {
   	
   	HideAllPersonalDataErrorsEvent() {
   		super("hideAllPersonalDataErrors", t1.a_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showSuccess();
   	}
   }
   
   public class HandleRequestErrorEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String errorMessage;
   	
   	HandleRequestErrorEvent(String errorMessage) {
   		super("handleRequestErrorEvent", t1.a_2.class);
   		this.errorMessage = errorMessage;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.handleRequestError(errorMessage);
   	}
   }
   
   public class HandleRetryEvent extends s1.b_2<PartnershipProgramView> {
   	
   	HandleRetryEvent() {
   		super("handleRetry", t1.a_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.handleRetry();
   	}
   }
   
   public class HandleDocumentsEvent extends s1.b_2<PartnershipProgramView> {
   	 /**
   	  * This field holds the caller's list itself, so the list's contents at the time a(...) runs
   	  * are what the view receives.
   	  */
   	 public final List<PartnershipProgramDocument> documents;
   	
   	HandleDocumentsEvent(List<PartnershipProgramDocument> documents) {
   		super("handleDocuments", t1.a_2.class);
   		this.documents = documents;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showDocuments(documents);
   	}
   }
   
   public class ShowLoaderEvent extends s1.b_2<PartnershipProgramView> {
   	
   	ShowLoaderEvent() {
   		super("showLoader", t1.a_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showLoader();
   	}
   }
   
   public class ShowDatePickerEvent extends s1.b_2<PartnershipProgramView> {
   	 public final CalendarDate date;
   	
   	ShowDatePickerEvent(CalendarDate date) {
   		super("showDatePicker", t1.c_2.class);
   		this.date = date;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showProgram(date);
   	}
   }
   
   public class ShowMessageEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String message;
   	
   	ShowMessageEvent(String message) {
   		super("showMessage", t1.c_2.class);
   		this.message = message;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showMessage(message);
   	}
   }
   
   public class RequestPermissionsEvent extends s1.b_2<PartnershipProgramView> {
   	
   	RequestPermissionsEvent() {
   		super("requestPermissions", t1.c_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showEmptyDocuments();
   	}
   }
   
   public class ScrollToInvalidViewComponentEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String componentId;
   	
   	ScrollToInvalidViewComponentEvent(String componentId) {
   		super("scrollToInvalidViewComponent", t1.a_2.class);
   		this.componentId = componentId;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showEmail(componentId);
   	}
   }
   
   public class SetPhotoStateAttachedEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String photoName;
   	 public final File photoFile;
   	
   	SetPhotoStateAttachedEvent(String photoName, File photoFile) {
   		// This is the only event with two payload fields. Both are final and are set before any
   		// a(...) call can read them.
   		super("setPhotoStateAttached", t1.b_2.class);
   		this.photoName = photoName;
   		this.photoFile = photoFile;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showFile(photoName, photoFile);
   	}
   }
   
   public class OpenScreenUpdateAppEvent extends s1.b_2<PartnershipProgramView> {
   	
   	OpenScreenUpdateAppEvent() {
   		super("openScreenUpdateApp", t1.a_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.hideLoader2();
   	}
   }
   
   public class ShowDialogDocumentsUploadedEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String text;
   	
   	ShowDialogDocumentsUploadedEvent(String text) {
   		super("showDialogDocumentsUploaded", t1.c_2.class);
   		this.text = text;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showError(text);
   	}
   }
   
   public class HideLoaderEvent extends s1.b_2<PartnershipProgramView> {
   	
   	HideLoaderEvent() {
   		super("hideLoader", t1.a_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.hideLoader();
   	}
   }
   
   public class HandlePersonalDataViewValidationEvent extends s1.b_2<PartnershipProgramView> {
   	 public final String snils;
   	
   	HandlePersonalDataViewValidationEvent(String snils) {
   		super("handlePersonalDataViewValidation", t1.a_2.class);
   		this.snils = snils;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showTitle(snils);
   	}
   }
   
   public class SetPassportIssueDateEvent extends s1.b_2<PartnershipProgramView> {
   	 public final CalendarDate passportIssueDate;
   	
   	SetPassportIssueDateEvent(CalendarDate passportIssueDate) {
   		super("setPassportIssueDate", t1.a_2.class);
   		this.passportIssueDate = passportIssueDate;
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showPartnershipProgram(passportIssueDate);
   	}
   }
   
   public class CloseScreenWithResultOkEvent extends s1.b_2<PartnershipProgramView> {
   	
   	CloseScreenWithResultOkEvent() {
   		super("closeScreenWithResultOk", t1.c_2.class);
   	}
   	
   	@Override
   	public void a(PartnershipProgramView mvpView) {
   		mvpView.showNoInternet();
   	}
   }
   
}
