/*
 * Defines a binder service with one call, setCallback, and a Stub that serves it. The constructor
 * registers the Stub under DESCRIPTOR. onTransact then checks the caller's interface token, reads
 * a binder from the parcel, turns it into a callback through the callback Stub's asInterface, and
 * passes it to setCallback.
 */
package sellalin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface SellaLinBackportService extends android.os.IInterface {
    String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportService".replace('$', '.');

    void setCallback(SellaLinBackportCallback callback) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements SellaLinBackportService {
        static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, SellaLinBackportService.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = SellaLinBackportService.DESCRIPTOR;
            // Only codes in the user call range carry an interface token; enforceInterface rejects
            // the transaction if that token differs from DESCRIPTOR.
            if (code>=android.os.IBinder.FIRST_CALL_TRANSACTION&&code<=android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            if ((code==INTERFACE_TRANSACTION)) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case TRANSACTION_setCallback: {
                    setCallback(SellaLinBackportCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
            }
            // Codes that match no case go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
