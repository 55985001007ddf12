/*
 * Wraps a remote IBinder for one interface descriptor: obtainWriteParcel starts a request headed
 * by the descriptor token, and transactAndRead sends it and returns the reply for the caller to
 * read and recycle.
 */
package remote.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception written by the remote side; that path recycles
            // reply, and finally recycles data on every path.
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }

        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainWriteParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    private final IBinder remote;

    private final String descriptor;
}
