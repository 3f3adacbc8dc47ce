/*
 * Holds one arbitrary object in a BinderStub declared with the IObjectWrapper interface
 * descriptor, and exposes that object as a public final field.
 */
package app.remote;

import binder.BinderStub;

public final class ObjectWrapper extends BinderStub {
    public final Object wrappedObject;

    public ObjectWrapper(Object obj) {
        super(2, "com.google.android.gms.dynamic.IObjectWrapper");
        this.wrappedObject = obj;
    }
}
