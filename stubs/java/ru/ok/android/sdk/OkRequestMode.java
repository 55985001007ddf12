// Stand-in for the Odnoklassniki SDK's OkRequestMode.
package ru.ok.android.sdk;

public enum OkRequestMode {
    DEFAULT
}
