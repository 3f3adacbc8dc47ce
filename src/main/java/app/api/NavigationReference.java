package app.api;

import java.io.Serializable;

import org.autismerwanda.menyaautism.MainActivity;

/**
 * Callable reference to one MainActivity action. The kind value selects the action, and receiver
 * must be a MainActivity or a() throws ClassCastException.
 */
public final class NavigationReference implements k2.a_2, Serializable {

    public final boolean bound;
    public final int arity;
    public final int flags;
    public final int kind;
    public final Class owner;
    public final String name;
    public final String signature;
    // Lazily set to this instance on first use.
    public transient NavigationReference cachedReference;
    public final Object receiver;

    /**
     * bound is always false and flags always 0 here, so equality rests on name, signature, arity,
     * receiver and owner.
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
    public final Object a() {
        // Several kinds lead to the same action, such as showHome. Every case returns e2.d_2.a, so
        // the result does not depend on kind.
        switch (kind) {
            case 0: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 1: {
                ((MainActivity) this.receiver).showScreeningDetails();
                return e2.d_2.a;
            }
            case 2: {
                ((MainActivity) this.receiver).showResources();
                return e2.d_2.a;
            }
            case 3: {
                ((MainActivity) this.receiver).showAiAssistant();
                return e2.d_2.a;
            }
            case 4: {
                ((MainActivity) this.receiver).showProfile();
                return e2.d_2.a;
            }
            case 5: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 6: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 7: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 8: {
                ((MainActivity) this.receiver).beginGoogleSignIn();
                return e2.d_2.a;
            }
            case 9: {
                ((MainActivity) this.receiver).showWelcome();
                return e2.d_2.a;
            }
            case 10: {
                ((MainActivity) this.receiver).logout();
                return e2.d_2.a;
            }
            case 11: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 12: {
                ((MainActivity) this.receiver).showScreeningDetails();
                return e2.d_2.a;
            }
            case 13: {
                ((MainActivity) this.receiver).showLogin();
                return e2.d_2.a;
            }
            case 14: {
                ((MainActivity) this.receiver).showWelcome();
                return e2.d_2.a;
            }
            case 15: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 16: {
                ((MainActivity) this.receiver).showSupport();
                return e2.d_2.a;
            }
            case 17: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 18: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            case 19: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
            // A kind below 0 or above 19 falls back to showHome.
            default: {
                ((MainActivity) this.receiver).showHome();
                return e2.d_2.a;
            }
        }
    }

    /**
     * bound is never set true, so this always takes the second branch and builds the key from
     * owner.
     */
    public final l2.b createKey() {
        Class cls = this.owner;
        if (this.bound) {
            l2.h_2.a.getClass();
            return new l2.e_2(cls);
        }
        l2.h_2.a.getClass();
        return new l2.c_2(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // kind is not compared, so two references with equal name, signature, arity, receiver and
        // owner are equal even if they run different actions.
        if (obj instanceof NavigationReference) {
            NavigationReference calllablerefence = (NavigationReference) obj;
            return this.name.equals(calllablerefence.name) && this.signature.equals(calllablerefence.signature) && this.flags == calllablerefence.flags && this.arity == calllablerefence.arity && l2.d_2.a(this.receiver, calllablerefence.receiver) && this.createKey().equals(calllablerefence.createKey());
        } else if (obj instanceof NavigationReference) {
            NavigationReference callablereference = this.cachedReference;
            if (callablereference == null) {
                l2.h_2.a.getClass();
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
        createKey();
        return (this.name.hashCode() + this.createKey().hashCode() * 31) * 31 + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        // cachedReference is only ever set to this, so the delegation below never runs and the
        // text comes from name.
        NavigationReference callablereference = this.cachedReference;
        if (callablereference == null) {
            l2.h_2.a.getClass();
            this.cachedReference = this;
            callablereference = this;
        }
        if (callablereference != this) {
            return callablereference.toString();
        }
        String str = this.name;
        // "<init>" marks a constructor, which gets fixed text without a name.
        if ("<init>".equals(str)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return h1.p_2.b("function ", str, " (Kotlin reflection is not available)");
    }
}
