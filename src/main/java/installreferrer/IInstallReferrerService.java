/*
 * Binder interface for one remote call that takes and returns a Bundle. Stub.asInterface turns an
 * IBinder into an IInstallReferrerService, while the private Proxy writes the request into a
 * Parcel, sends a transaction and reads the reply Bundle. Both sides must use the same descriptor
 * string.
 */
package installreferrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle in) throws RemoteException;

    public static abstract class Stub extends Binder implements IInstallReferrerService {

        // Returns the local implementation if the binder has one, otherwise a proxy to the remote service.
        public static IInstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only for a binder in this process registered
            // under this descriptor. A remote binder gives null and is wrapped in a Proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localInterface != null && localInterface instanceof IInstallReferrerService) {
                return (IInstallReferrerService) localInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements IInstallReferrerService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle in) throws RemoteException {
                Bundle result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // A leading 1 or 0 tells the receiver whether a Bundle follows, so a null
                    // argument still sends a well-formed request.
                    if (in != null) {
                        data.writeInt(1);
                        in.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call that waits for the reply, not a one-way
                    // call.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    // Same flag scheme as the request: a 0 leaves the result null.
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return result;
                } finally {
                    // Both parcels go back to the pool on success and on exception.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
