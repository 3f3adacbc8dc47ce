/*
 * Attaches itself as the local interface for the descriptor, so in-process queryLocalInterface
 * returns this object, and asBinder returns it too.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A local Binder that is its own interface under the given descriptor.
 */
public class BinderStub extends Binder implements IInterface {
    public BinderStub(int kind, String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
