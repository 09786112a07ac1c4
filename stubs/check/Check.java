package check;

public class Check {
    public static void checkNotNull(java.util.Set a0, String a1) {}
    public static void checkNotNullParam(com.facebook.appevents.AccessTokenAppIdPair a0, String a1) {}
}
