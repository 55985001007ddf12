package femb;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class SearchSettingsFragment$$PresentersBinder extends SearchSettingsPresenterBinder {
}
