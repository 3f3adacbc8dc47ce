/*
 * Wraps a MainActivity navigation or session action as a serializable callable reference with
 * Kotlin-style identity. call() casts the receiver and runs the action chosen by kind. equals
 * works from name, signature, flags, arity, receiver and owner, while hashCode and toString use
 * only some of these. kind takes no part in equality, so two references that differ only in kind
 * compare equal.
 */
package app.api;

import java.io.Serializable;

import callbacks.ActivityTask;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import lang.Checks;

import org.autismerwanda.menyaautism.MainActivity;

/**
 * Callable reference to one MainActivity action. The kind value selects the action, and receiver
 * must be a MainActivity or call() throws ClassCastException.
 */
public final class NavigationReference implements ActivityTask, Serializable {

    /**
     * The constructor sets this to false, so createKey takes the class branch.
     */
    public final boolean bound;
    /**
     * Compared in equals but not part of hashCode.
     */
    public final int arity;
    /**
     * Always 0, set by the only constructor.
     */
    public final int flags;
    public final int kind;
    /**
     * Class whose Kotlin class object serves as a key in equals and hashCode.
     */
    public final Class owner;
    /**
     * With signature, the core of identity; toString also puts it in its text.
     */
    public final String name;
    public final String signature;
    // Lazily set to this instance on first use.
    public transient NavigationReference cachedReference;
    /**
     * Not cast until call(); equals compares it through Checks.areEqual.
     */
    public final Object receiver;

    /**
     * Nothing is checked here, so a null name or signature only fails later in equals or hashCode.
     */
    public NavigationReference(int arity, Object receiver, Class owner, String name,
                                String signature, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.bound = false;
        this.arity = arity;
        this.flags = 0;
    }

    @Override
    public final Object call() {
        // Several kinds lead to the same action, such as showHome. Every case returns Unit.INSTANCE,
        // so the result does not depend on kind.
        switch (kind) {
            // Kinds 0, 5, 6, 7, 11, 15, 17, 18, 19 and the default call showHome; 1 and 12 call
            // showScreeningDetails; 9 and 14 call showWelcome.
            case 0: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 1: {
                ((MainActivity) this.receiver).showScreeningDetails();
                return Unit.INSTANCE;
            }
            case 2: {
                ((MainActivity) this.receiver).showResources();
                return Unit.INSTANCE;
            }
            case 3: {
                ((MainActivity) this.receiver).showAiAssistant();
                return Unit.INSTANCE;
            }
            case 4: {
                ((MainActivity) this.receiver).showProfile();
                return Unit.INSTANCE;
            }
            case 5: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 6: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 7: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 8: {
                ((MainActivity) this.receiver).beginGoogleSignIn();
                return Unit.INSTANCE;
            }
            case 9: {
                ((MainActivity) this.receiver).showWelcome();
                return Unit.INSTANCE;
            }
            case 10: {
                ((MainActivity) this.receiver).logout();
                return Unit.INSTANCE;
            }
            case 11: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 12: {
                ((MainActivity) this.receiver).showScreeningDetails();
                return Unit.INSTANCE;
            }
            case 13: {
                ((MainActivity) this.receiver).showLogin();
                return Unit.INSTANCE;
            }
            case 14: {
                ((MainActivity) this.receiver).showWelcome();
                return Unit.INSTANCE;
            }
            case 15: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 16: {
                ((MainActivity) this.receiver).showSupport();
                return Unit.INSTANCE;
            }
            case 17: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 18: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            case 19: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
            // Any kind above 19 or below 0 also opens home.
            default: {
                ((MainActivity) this.receiver).showHome();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Returns the Kotlin class for owner, or looks owner up as a package when bound is set; with
     * this constructor the class branch is taken.
     */
    public final KDeclarationContainer createKey() {
        Class cls = this.owner;
        if (this.bound) {
            return Reflection.getOrCreateKotlinPackage(cls);
        }
        return Reflection.getOrCreateKotlinClass(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two references match only when name, signature, flags, arity, receiver and owner key all
        // agree.
        if (obj instanceof NavigationReference) {
            NavigationReference other = (NavigationReference) obj;
            return this.name.equals(other.name) && this.signature.equals(other.signature) && this.flags == other.flags && this.arity == other.arity && Checks.areEqual(this.receiver, other.receiver) && this.createKey().equals(other.createKey());
        } else if (obj instanceof NavigationReference) {
            NavigationReference callablereference = this.cachedReference;
            if (callablereference == null) {
                this.cachedReference = this;
                callablereference = this;
            }
            return obj.equals(callablereference);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // With name hash n, key hash k and signature hash s this gives (n + 31k) * 31 + s,
        // wrapping on int overflow; for example n=1, k=2, s=3 gives 63 * 31 + 3 = 1956.
        return (this.name.hashCode() + this.createKey().hashCode() * 31) * 31 + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        NavigationReference callablereference = this.cachedReference;
        // The first call stores this instance as the cache; if the cache holds another reference,
        // its text is returned instead.
        if (callablereference == null) {
            this.cachedReference = this;
            callablereference = this;
        }
        if (callablereference != this) {
            return callablereference.toString();
        }
        String str = this.name;
        // A constructor reference named "<init>" gets its own wording; any other name, for example
        // showHome, gives "function showHome (Kotlin reflection is not available)".
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + str + " (Kotlin reflection is not available)";
    }
}
