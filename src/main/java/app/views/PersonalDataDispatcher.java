/*
 * Passes each PartnershipProgramView call on to the attached views and records it as a ViewCommand
 * so the call can be replayed later. Each public method wraps its arguments in a matching inner
 * event and hands that event to the inherited viewCommands queue through beforeApply. It then
 * calls the same method on each view in the inherited views set, and calls afterApply only when at
 * least one view was called. Each event's apply(...) makes the original call again on one view
 * with the stored arguments. The strategy class given to ViewCommand decides how the queue keeps
 * an event: replaced by a newer event of the same kind, always appended, or held only until it has
 * been delivered.
 */
package app.views;

import java.io.File;
import java.util.List;
import java.util.Set;

import hirondelle.date4j.DateTime;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.telvatix.PartnershipProgramDocument;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements PartnershipProgramView by passing each call on to every view in views. For each call it
 * also builds an event object whose apply(...) makes the same call on a single view. Every method
 * keeps the same order: build the event, pass it to viewCommands.beforeApply, call the views, then pass it to viewCommands.afterApply only
 * if the views were called.
 */
public class PersonalDataDispatcher extends MessageViewState<PartnershipProgramView> implements PartnershipProgramView {
   
   @Override
   public void handleNoConnection(String errorText) {
     // The event goes to viewCommands.beforeApply before the view set is checked, so viewCommands.beforeApply gets it even when no view is
     // attached.
     HandleNoConnectionEvent event = new HandleNoConnectionEvent(errorText);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     // If views is null or empty, no view is called and viewCommands.afterApply is skipped for this event.
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.handleNoConnection(errorText);
       }
       // viewCommands.afterApply runs only after every view in views has had the call. An exception thrown by a view skips
       // it.
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * openCamera's event uses OneExecutionStateStrategy. If no view is attached, afterApply never
    * runs, so under that Moxy strategy the event stays queued until a view attaches and receives
    * it.
    */
   @Override
   public void openCamera(File file) {
     OpenCameraEvent event = new OpenCameraEvent(file);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.openCamera(file);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Through AddToEndSingleStrategy the queue keeps only the latest address event. A view that
    * attaches later sees the most recent address, not every earlier one.
    */
   @Override
   public void setRegistrationAddress(RegistrationAddress address) {
     SetRegistrationAddressEvent event = new SetRegistrationAddressEvent(address);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.setRegistrationAddress(address);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Its event uses AddToEndStrategy, so each call adds a new entry to the queue. Two calls for
    * two different photoName values are both replayed, in call order, to a newly attached view.
    */
   @Override
   public void setPhotoStateNotAttached(String photoName) {
     SetPhotoStateNotAttachedEvent event = new SetPhotoStateNotAttachedEvent(photoName);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.setPhotoStateNotAttached(photoName);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * errorCode is a primitive int, so the event always carries a value. A call with 0 stores and
    * replays 0 like any other code.
    */
   @Override
   public void showErrorMessage(int errorCode) {
     ShowErrorMessageEvent event = new ShowErrorMessageEvent(errorCode);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.showErrorMessage(errorCode);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * With no arguments, every call builds an identical event. Under AddToEndSingleStrategy,
    * repeated calls leave one such entry in the queue.
    */
   @Override
   public void setLoaderBackgroundColorDefault() {
     SetLoaderBackgroundColorDefaultEvent event = new SetLoaderBackgroundColorDefaultEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.setLoaderBackgroundColorDefault();
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Views receive the call in the iteration order of the views set, which is the order that set
    * defines.
    */
   @Override
   public void hideAllPersonalDataErrors() {
     HideAllPersonalDataErrorsEvent event = new HideAllPersonalDataErrorsEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.hideAllPersonalDataErrors();
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * A later handleRequestError replaces an earlier queued one rather than stacking. After two
    * failures, a replay shows only the second message.
    */
   @Override
   public void handleRequestError(String errorMessage) {
     HandleRequestErrorEvent event = new HandleRequestErrorEvent(errorMessage);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.handleRequestError(errorMessage);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Dispatch is synchronous: each view's handleRetry returns before the next view is called, and
    * afterApply waits for all of them.
    */
   @Override
   public void handleRetry() {
     HandleRetryEvent event = new HandleRetryEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.handleRetry();
       }
       viewCommands.afterApply(event);
     }
   }
   
   @Override
   public void handleDocuments(List<PartnershipProgramDocument> documents) {
     // The list reference is stored as given, not copied here. Changes made to the list after this
     // call are visible when the event's apply(...) runs.
     HandleDocumentsEvent event = new HandleDocumentsEvent(documents);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         // Every view receives the same list instance. If one view modifies the list, that change
         // is seen by later views in this loop and by any replay.
         view.handleDocuments(documents);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * showLoader and hideLoader build separate event classes with separate tags, so the queue
    * tracks each on its own.
    */
   @Override
   public void showLoader() {
     ShowLoaderEvent event = new ShowLoaderEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.showLoader();
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * setPassportIssueDate takes the same DateTime type, but this event uses
    * OneExecutionStateStrategy. Once the picker has been delivered it is not reopened on every
    * replay.
    */
   @Override
   public void showDatePicker(DateTime passportIssueDate) {
     ShowDatePickerEvent event = new ShowDatePickerEvent(passportIssueDate);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.showDatePicker(passportIssueDate);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Uses the same one-time strategy as showErrorMessage, but carries the text itself rather than
    * a numeric code.
    */
   @Override
   public void showMessage(String message) {
     ShowMessageEvent event = new ShowMessageEvent(message);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.showMessage(message);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * A one-time event with no payload. After afterApply has run for it, a view that attaches later
    * does not get requestPermissions again.
    */
   @Override
   public void requestPermissions() {
     RequestPermissionsEvent event = new RequestPermissionsEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.requestPermissions();
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * The tag parameter is stored in the event's componentId field, and apply(...) passes it back
    * as the same string.
    */
   @Override
   public void scrollToInvalidViewComponent(String tag) {
     ScrollToInvalidViewComponentEvent event = new ScrollToInvalidViewComponentEvent(tag);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.scrollToInvalidViewComponent(tag);
       }
       viewCommands.afterApply(event);
     }
   }
   
   @Override
   public void setPhotoStateAttached(String photoName, File photoFile) {
     // The argument order is kept: apply(...) passes photoName and photoFile back to
     // setPhotoStateAttached in that order.
     SetPhotoStateAttachedEvent event = new SetPhotoStateAttachedEvent(photoName, photoFile);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.setPhotoStateAttached(photoName, photoFile);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Uses AddToEndSingleStrategy rather than the one-time strategy. The latest such event
    * therefore stays in the queue and is replayed to each view that attaches later.
    */
   @Override
   public void openScreenUpdateApp() {
     OpenScreenUpdateAppEvent event = new OpenScreenUpdateAppEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.openScreenUpdateApp();
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * description is stored in the event's text field and delivered once through
    * OneExecutionStateStrategy.
    */
   @Override
   public void showDialogDocumentsUploaded(String description) {
     ShowDialogDocumentsUploadedEvent event = new ShowDialogDocumentsUploadedEvent(description);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.showDialogDocumentsUploaded(description);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Takes no arguments, like showLoader, so its event carries nothing but its tag and strategy.
    */
   @Override
   public void hideLoader() {
     HideLoaderEvent event = new HideLoaderEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.hideLoader();
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * The snils string is passed to each view and kept in the event exactly as received; this
    * dispatcher does not inspect it.
    */
   @Override
   public void handlePersonalDataViewValidation(String snils) {
     HandlePersonalDataViewValidationEvent event = new HandlePersonalDataViewValidationEvent(snils);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.handlePersonalDataViewValidation(snils);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * The queue keeps only the most recent date under AddToEndSingleStrategy. After calls with two
    * different dates, a view that attaches later receives only the second.
    */
   @Override
   public void setPassportIssueDate(DateTime passportIssueDate) {
     SetPassportIssueDateEvent event = new SetPassportIssueDateEvent(passportIssueDate);
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.setPassportIssueDate(passportIssueDate);
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * A one-time event. If no view is attached, afterApply is skipped and the event stays queued,
    * so the close still reaches the next view that attaches.
    */
   @Override
   public void closeScreenWithResultOk() {
     CloseScreenWithResultOkEvent event = new CloseScreenWithResultOkEvent();
     viewCommands.beforeApply(event);
     Set<PartnershipProgramView> views1 = views;
     if (views1 != null && !views1.isEmpty()) {
       for (PartnershipProgramView view : views) {
         view.closeScreenWithResultOk();
       }
       viewCommands.afterApply(event);
     }
   }
   
   /**
    * Each event is a non-static inner class, so every instance holds a reference to this
    * dispatcher. The final fields mean apply(...) always passes the exact values given at the original
    * call. Arguments are not checked for null here, so null is stored and passed on unchanged.
    */
   public class HandleNoConnectionEvent extends ViewCommand<PartnershipProgramView> {
   	 public final String errorText;
   	
   	HandleNoConnectionEvent(String errorText) {
   		// The string and the strategy class are the only per-event values given to ViewCommand, and they
   		// differ from one event to the next. When adding an event, set them for that case rather
   		// than copying them from a neighbour.
   		super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
   		this.errorText = errorText;
   	}
   	
   	/**
   	 * apply(...) is the replay path: the queue calls it on one view at a time, whereas
   	 * handleNoConnection above calls the views directly.
   	 */
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.handleNoConnection(errorText);
   	}
   }
   
   public class OpenCameraEvent extends ViewCommand<PartnershipProgramView> {
   	 /**
   	  * The dispatcher method calls this argument file, but it is the same File that was passed to
   	  * openCamera.
   	  */
   	 public final File photoFile;
   	
   	OpenCameraEvent(File photoFile) {
   		// OneExecutionStateStrategy is used only by OpenCameraEvent, ShowErrorMessageEvent, ShowDatePickerEvent,
   		// ShowMessageEvent, RequestPermissionsEvent, ShowDialogDocumentsUploadedEvent and
   		// CloseScreenWithResultOkEvent. Every other event uses AddToEndSingleStrategy, except the two photo-state
   		// events.
   		super("openCamera", OneExecutionStateStrategy.class);
   		this.photoFile = photoFile;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.openCamera(photoFile);
   	}
   }
   
   public class SetRegistrationAddressEvent extends ViewCommand<PartnershipProgramView> {
   	 public final RegistrationAddress address;
   	
   	SetRegistrationAddressEvent(RegistrationAddress address) {
   		super("setRegistrationAddress", AddToEndSingleStrategy.class);
   		this.address = address;
   	}
   	
   	/**
   	 * On replay the view gets the same RegistrationAddress reference that was passed to
   	 * setRegistrationAddress, not a copy made here.
   	 */
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.setRegistrationAddress(address);
   	}
   }
   
   public class SetPhotoStateNotAttachedEvent extends ViewCommand<PartnershipProgramView> {
   	 public final String photoName;
   	
   	SetPhotoStateNotAttachedEvent(String photoName) {
   		// AddToEndStrategy is shared only with SetPhotoStateAttachedEvent. The attached and not-attached
   		// photo events form a pair, and changing the class of one without the other breaks that
   		// pairing.
   		super("setPhotoStateNotAttached", AddToEndStrategy.class);
   		this.photoName = photoName;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.setPhotoStateNotAttached(photoName);
   	}
   }
   
   public class ShowErrorMessageEvent extends ViewCommand<PartnershipProgramView> {
   	 /**
   	  * Stored as a primitive, so the value is copied into the event. Later changes by the caller
   	  * cannot affect it, unlike the list in HandleDocumentsEvent.
   	  */
   	 public final int errorCode;
   	
   	ShowErrorMessageEvent(int errorCode) {
   		super("showErrorMessage", OneExecutionStateStrategy.class);
   		this.errorCode = errorCode;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.showErrorMessage(errorCode);
   	}
   }
   
   public class SetLoaderBackgroundColorDefaultEvent extends ViewCommand<PartnershipProgramView> {
   	
   	/**
   	 * With no fields, every instance is interchangeable; only the tag and the strategy passed to
   	 * super describe it.
   	 */
   	SetLoaderBackgroundColorDefaultEvent() {
   		super("setLoaderBackgroundColorDefault", AddToEndSingleStrategy.class);
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.setLoaderBackgroundColorDefault();
   	}
   }
   
   public class HideAllPersonalDataErrorsEvent extends ViewCommand<PartnershipProgramView> {
   	
   	HideAllPersonalDataErrorsEvent() {
   		super("hideAllPersonalDataErrors", AddToEndSingleStrategy.class);
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.hideAllPersonalDataErrors();
   	}
   }
   
   public class HandleRequestErrorEvent extends ViewCommand<PartnershipProgramView> {
   	 public final String errorMessage;
   	
   	HandleRequestErrorEvent(String errorMessage) {
   		// The value kept here is what a replay shows. Only the newest HandleRequestErrorEvent
   		// stays in the queue, so older messages are not replayed.
   		super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
   		this.errorMessage = errorMessage;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.handleRequestError(errorMessage);
   	}
   }
   
   public class HandleRetryEvent extends ViewCommand<PartnershipProgramView> {
   	
   	HandleRetryEvent() {
   		super("handleRetry", AddToEndSingleStrategy.class);
   	}
   	
   	/**
   	 * Replays handleRetry with no arguments, so a view that attaches later runs the same retry
   	 * handling as views that were attached at the call.
   	 */
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.handleRetry();
   	}
   }
   
   public class HandleDocumentsEvent extends ViewCommand<PartnershipProgramView> {
   	 /**
   	  * This field holds the caller's list itself, so the list's contents at the time apply(...) runs
   	  * are what the view receives.
   	  */
   	 public final List<PartnershipProgramDocument> documents;
   	
   	HandleDocumentsEvent(List<PartnershipProgramDocument> documents) {
   		super("handleDocuments", AddToEndSingleStrategy.class);
   		this.documents = documents;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.handleDocuments(documents);
   	}
   }
   
   public class ShowLoaderEvent extends ViewCommand<PartnershipProgramView> {
   	
   	ShowLoaderEvent() {
   		// The strategy keeps at most one queued ShowLoaderEvent, however many times showLoader is
   		// called before a view attaches.
   		super("showLoader", AddToEndSingleStrategy.class);
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.showLoader();
   	}
   }
   
   public class ShowDatePickerEvent extends ViewCommand<PartnershipProgramView> {
   	 /**
   	  * Named date here, while the dispatcher method calls the same argument passportIssueDate.
   	  */
   	 public final DateTime date;
   	
   	ShowDatePickerEvent(DateTime date) {
   		super("showDatePicker", OneExecutionStateStrategy.class);
   		this.date = date;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.showDatePicker(date);
   	}
   }
   
   public class ShowMessageEvent extends ViewCommand<PartnershipProgramView> {
   	 public final String message;
   	
   	ShowMessageEvent(String message) {
   		// Uses the one-time strategy, so a message already delivered is not shown again when a
   		// view attaches later.
   		super("showMessage", OneExecutionStateStrategy.class);
   		this.message = message;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.showMessage(message);
   	}
   }
   
   public class RequestPermissionsEvent extends ViewCommand<PartnershipProgramView> {
   	
   	RequestPermissionsEvent() {
   		// No payload is needed: apply(...) only triggers requestPermissions on the given view.
   		super("requestPermissions", OneExecutionStateStrategy.class);
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.requestPermissions();
   	}
   }
   
   public class ScrollToInvalidViewComponentEvent extends ViewCommand<PartnershipProgramView> {
   	 /**
   	  * Holds the value the dispatcher method receives as tag. The tag string passed to super is a
   	  * separate fixed string that the queue uses.
   	  */
   	 public final String componentId;
   	
   	ScrollToInvalidViewComponentEvent(String componentId) {
   		super("scrollToInvalidViewComponent", AddToEndSingleStrategy.class);
   		this.componentId = componentId;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.scrollToInvalidViewComponent(componentId);
   	}
   }
   
   public class SetPhotoStateAttachedEvent extends ViewCommand<PartnershipProgramView> {
   	 public final String photoName;
   	 public final File photoFile;
   	
   	SetPhotoStateAttachedEvent(String photoName, File photoFile) {
   		// This is the only event with two payload fields. Both are final and are set before any
   		// apply(...) call can read them.
   		super("setPhotoStateAttached", AddToEndStrategy.class);
   		this.photoName = photoName;
   		this.photoFile = photoFile;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		// Both stored values go back in the interface's own order, so the view receives the name
   		// and file paired exactly as they were given.
   		mvpView.setPhotoStateAttached(photoName, photoFile);
   	}
   }
   
   public class OpenScreenUpdateAppEvent extends ViewCommand<PartnershipProgramView> {
   	
   	OpenScreenUpdateAppEvent() {
   		// Kept in the queue under AddToEndSingleStrategy, so openScreenUpdateApp is replayed each
   		// time a view attaches while the event stays queued.
   		super("openScreenUpdateApp", AddToEndSingleStrategy.class);
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.openScreenUpdateApp();
   	}
   }
   
   public class ShowDialogDocumentsUploadedEvent extends ViewCommand<PartnershipProgramView> {
   	 /**
   	  * Holds the description argument of showDialogDocumentsUploaded under a different name.
   	  */
   	 public final String text;
   	
   	ShowDialogDocumentsUploadedEvent(String text) {
   		super("showDialogDocumentsUploaded", OneExecutionStateStrategy.class);
   		this.text = text;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.showDialogDocumentsUploaded(text);
   	}
   }
   
   public class HideLoaderEvent extends ViewCommand<PartnershipProgramView> {
   	
   	HideLoaderEvent() {
   		// Queued separately from ShowLoaderEvent because it is a different class, so both can be
   		// replayed in the order they were queued.
   		super("hideLoader", AddToEndSingleStrategy.class);
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.hideLoader();
   	}
   }
   
   public class HandlePersonalDataViewValidationEvent extends ViewCommand<PartnershipProgramView> {
   	 public final String snils;
   	
   	HandlePersonalDataViewValidationEvent(String snils) {
   		super("handlePersonalDataViewValidation", AddToEndSingleStrategy.class);
   		// snils is stored exactly as given, so apply(...) hands the view the same string the
   		// presenter passed.
   		this.snils = snils;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.handlePersonalDataViewValidation(snils);
   	}
   }
   
   public class SetPassportIssueDateEvent extends ViewCommand<PartnershipProgramView> {
   	 public final DateTime passportIssueDate;
   	
   	SetPassportIssueDateEvent(DateTime passportIssueDate) {
   		// Replaying this event gives a newly attached view the last date that was set, restoring
   		// the field after the view is recreated.
   		super("setPassportIssueDate", AddToEndSingleStrategy.class);
   		this.passportIssueDate = passportIssueDate;
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.setPassportIssueDate(passportIssueDate);
   	}
   }
   
   public class CloseScreenWithResultOkEvent extends ViewCommand<PartnershipProgramView> {
   	
   	CloseScreenWithResultOkEvent() {
   		// Shares OneExecutionStateStrategy with the other one-time events. Under
   		// AddToEndSingleStrategy the event would stay queued and close each view that attaches
   		// later.
   		super("closeScreenWithResultOk", OneExecutionStateStrategy.class);
   	}
   	
   	@Override
   	public void apply(PartnershipProgramView mvpView) {
   		mvpView.closeScreenWithResultOk();
   	}
   }
   
}
