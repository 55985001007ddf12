package app.screens;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class FilePickerDialog$$PresentersBinder extends FilePickerPresenterBinder {
}
