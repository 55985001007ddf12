package identity.creators;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;

public final class SavePasswordResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = v3.a_2.I(parcel);
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = v3.a_2.B(parcel);
            if (v3.a_2.u(header) != 1) {
                v3.a_2.H(parcel, header);
            } else {
                pendingIntent = v3.a_2.n(parcel, header, PendingIntent.CREATOR);
            }
        }
        v3.a_2.t(parcel, end);
        // The result wraps a null PendingIntent when the parcel holds no id-1 entry.
        return new SavePasswordResult(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SavePasswordResult[i];
    }
}
