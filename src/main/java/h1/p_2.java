package h1;

public final class p_2 {
    public static String b(String str, String str2, String str3) {
        return str + str2 + str3;
    }
}
