package ru.torlenia.fragments;

// Moxy looks up a view's presenter binder by name: view class + "$$PresentersBinder".
public class DownloadUnzipErrorFragment$$PresentersBinder extends DownloadErrorMvpDelegate {
}
