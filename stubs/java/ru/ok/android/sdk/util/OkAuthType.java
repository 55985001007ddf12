// Stand-in for the Odnoklassniki SDK's OkAuthType.
package ru.ok.android.sdk.util;

public enum OkAuthType {
    ANY
}
