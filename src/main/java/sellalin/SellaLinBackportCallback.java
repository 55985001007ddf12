/*
 * Defines a binder callback interface that declares no calls of its own, plus a Stub whose
 * asInterface turns an IBinder into that interface: it returns the object already registered under
 * DESCRIPTOR when the binder is local to this process, and otherwise wraps the binder in a Proxy.
 */
package sellalin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SellaLinBackportCallback extends android.os.IInterface {
    String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportCallback".replace('$', '.');

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements SellaLinBackportCallback {

        // Cast an IBinder object into an SellaLinBackportCallback interface, generating a proxy if necessary.
        public static SellaLinBackportCallback asInterface(IBinder obj) {
            // A null binder maps to null rather than to a Proxy, so a caller that sent no callback
            // receives null.
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(SellaLinBackportCallback.DESCRIPTOR);
            // queryLocalInterface yields the attached object only for an in-process binder; any
            // other binder falls through to a new Proxy.
            if (((iin!=null)&&(iin instanceof SellaLinBackportCallback))) {
                return ((SellaLinBackportCallback)iin);
            }
            return new SellaLinBackportCallback.Stub.Proxy(obj);
        }

        private static class Proxy implements SellaLinBackportCallback {
            private IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
