/*
 * Wraps a DynamicLinkData and exposes its link string as a parsed Uri. With null data, both fields
 * stay null and getLink returns null. When data.G() returns 0, the constructor first passes
 * h_2.d().a() to data.H0 and only then builds the a_2 helper from that data.
 */
package app.dynamiclinks;

import a4.h_2;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLink {
    @Nullable
    private final DynamicLinkData data;

    @Nullable
    private final h7.a_2 linkDataHelper;

    public PendingDynamicLink(DynamicLinkData data) {
        if (data == null) {
            this.data = null;
            this.linkDataHelper = null;
            return;
        }
        if (data.G() == 0L) {
            data.H0(h_2.d().a());
        }
        this.data = data;
        this.linkDataHelper = new h7.a_2(data);
    }

    @Nullable
    public Uri getLink() {
        if (data == null) {
            return null;
        }
        String link = data.Z();
        if (link != null) {
            return Uri.parse(link);
        }
        return null;
    }
}
