package lang;

public final class ValueHolder extends l2.g_2 {
}
