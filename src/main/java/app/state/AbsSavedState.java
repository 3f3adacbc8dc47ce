/*
 * Base for saved state that chains a parent's Parcelable state, writing it into the parcel and
 * reading it back from the parcel. EMPTY_STATE and null map onto each other: the public
 * constructor turns EMPTY_STATE into a null field, and the parcel constructor turns a null read
 * into EMPTY_STATE.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public abstract class AbsSavedState implements Parcelable {
    public static final Parcelable.Creator<AbsSavedState> CREATOR = new ParcelCreator(2);
    // Stands in for a missing super state.
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public final Parcelable superState;

    public AbsSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i4) {
        parcel.writeParcelable(this.superState, i4);
    }

    public AbsSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            // Callers with no parent state pass EMPTY_STATE rather than null.
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public AbsSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }
}
