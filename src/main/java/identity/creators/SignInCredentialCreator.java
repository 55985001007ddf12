package identity.creators;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInCredential;

public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = v3.a_2.I(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        while (parcel.dataPosition() < end) {
            int header = v3.a_2.B(parcel);
            int fieldId = v3.a_2.u(header);
            // Id 1 fills str and id 2, reached through the final else, fills str2; the switch
            // handles every other id.
            if (fieldId == 1) {
                str = v3.a_2.o(parcel, header);
            } else if (fieldId != 2) {
                switch (fieldId) {
                    case 3 -> str3 = v3.a_2.o(parcel, header);
                    case 4 -> str4 = v3.a_2.o(parcel, header);
                    case 5 -> uri = v3.a_2.n(parcel, header, Uri.CREATOR);
                    case 6 -> str5 = v3.a_2.o(parcel, header);
                    case 7 -> str6 = v3.a_2.o(parcel, header);
                    case 8 -> str7 = v3.a_2.o(parcel, header);
                    default -> v3.a_2.H(parcel, header);
                }
            } else {
                str2 = v3.a_2.o(parcel, header);
            }
        }
        v3.a_2.t(parcel, end);
        // Arguments follow id order, 1 to 8, with any id that never appeared left null.
        return new SignInCredential(str, str2, str3, str4, uri, str5, str6, str7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInCredential[i];
    }
}
