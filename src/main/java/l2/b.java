package l2;

/**
 * The key of a callable reference: the class that declares it. Keys of one kind and one class
 * are equal.
 */
public abstract class b {
    public final Class owner;

    protected b(Class cls) {
        this.owner = cls;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && ((b) obj).owner.equals(this.owner);
    }

    @Override
    public int hashCode() {
        return this.owner.hashCode();
    }
}
