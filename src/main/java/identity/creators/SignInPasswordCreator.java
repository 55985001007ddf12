/*
 * Builds a SignInPassword from a Parcel, reading the string under id 1 and the one under id 2
 * while headers remain before the bound from I, and passing other ids to H.
 */
package identity.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;

public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = v3.a_2.I(parcel);
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = v3.a_2.B(parcel);
            int fieldId = v3.a_2.u(header);
            if (fieldId == 1) {
                str2 = v3.a_2.o(parcel, header);
            } else if (fieldId != 2) {
                v3.a_2.H(parcel, header);
            } else {
                str = v3.a_2.o(parcel, header);
            }
        }
        v3.a_2.t(parcel, end);
        // Id 1's string, held in str2, goes first and id 2's, held in str, second, whatever the
        // variable names suggest.
        return new SignInPassword(str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInPassword[i];
    }
}
