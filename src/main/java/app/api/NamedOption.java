/*
 * A value pair of an optional code and a required display label, and equality compares both.
 * toString returns only the label, so anything that renders items through toString shows the label
 * alone.
 */
package app.api;

import lang.Checks;

public final class NamedOption {
    public final String code;
    public final String label;

    /**
     * Only the name is null-checked. The code may be null, and hashCode and equals treat a null
     * code as 0 and as equal to another null.
     */
    public NamedOption(String str, String str2) {
        Checks.checkNotNullParameter(str2, "name");
        this.code = str;
        this.label = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedOption)) {
            return false;
        }
        NamedOption namedOption = (NamedOption) obj;
        if (!Checks.areEqual(this.code, namedOption.code)) {
            return false;
        }
        return Checks.areEqual(this.label, namedOption.label);
    }

    public final int hashCode() {
        return this.label.hashCode() + ((this.code == null ? 0 : this.code.hashCode()) * 31);
    }

    public final String toString() {
        return this.label;
    }
}
