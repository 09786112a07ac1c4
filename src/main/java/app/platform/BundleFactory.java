/*
 * Builds a Bundle that holds one string pair; of and create are aliases that delegate to
 * createBundle.
 */
package app.platform;

import android.os.Bundle;

/**
 * Bundle工厂方法的便捷构造类。
 *
 */
public final class BundleFactory {
    public static Bundle createBundle(String key, String value){
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle of(String key, String value){ return createBundle(key, value); }

    public static Bundle create(String key, String value){ return createBundle(key, value); }
}
