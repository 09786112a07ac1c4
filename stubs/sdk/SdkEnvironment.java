package sdk;

public class SdkEnvironment {
    public static sdk.SdkEnvironment INSTANCE;
    public static android.content.Context getApplicationContext() { return null; }
}
