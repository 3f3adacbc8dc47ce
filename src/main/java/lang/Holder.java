package lang;

public final class Holder extends l2.f_2 {
}
