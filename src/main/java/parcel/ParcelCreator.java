/*
 * Turns a parcel back into the shared empty AbsSavedState: the only slot read is the super state,
 * which must be null, and every successful read yields the same singleton.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.AbsSavedState;

/**
 * Reads an AbsSavedState back: only an empty one is written, so a parcel that holds a super
 * state is refused.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator<AbsSavedState> {
    /** kind 2, the only one this app uses, reads an AbsSavedState. */
    public ParcelCreator(int kind) {
    }

    @Override
    public AbsSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        // readParcelable consumes the super-state slot with the given loader; any non-null value
        // ends the read with an exception instead of a state.
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        // Returning the singleton keeps identity checks true: the read-back state is the same
        // object that was written.
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public AbsSavedState createFromParcel(Parcel parcel) {
        // A null loader is passed on to readParcelable unchanged.
        return createFromParcel(parcel, null);
    }

    @Override
    public AbsSavedState[] newArray(int size) {
        return new AbsSavedState[size];
    }
}
