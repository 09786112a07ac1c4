/*
 * Custom Tabs callback stub that forwards service events for one session toward a Check listener.
 * Each notify and on method returns at once when the listener is null. Otherwise it posts its work
 * to a Handler on the main looper, so the listener side runs on the UI thread rather than on the
 * calling binder thread. getExtras returns null when there is no listener.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import callbacks.Check;
import service.TabsCallback;

public class CallbackRelay extends TabsCallback.Stub {
    public final Check callback;
    /**
     * The handler is bound to the main looper, so posted runnables run on the UI thread whichever
     * thread creates the relay.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public CallbackRelay(CustomTabsHelper helper, Check listener) {
        this.callback = listener;
    }

    @Override
    public void onExtraCallback(String callBackName, Bundle args) {
        // Checking before posting means no work is queued when there is no listener.
        if (this.callback == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(CallbackRelay.this.callback);
                throw null;
            }
        });
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
        if (this.callback == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(CallbackRelay.this.callback);
                throw null;
            }
        });
    }

    public void notifyExtraCallback(String callbackName, Bundle args) {
        if (this.callback == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(CallbackRelay.this.callback);
                throw null;
            }
        });
    }

    public Bundle getExtras(String tag, Bundle data) {
        Check listener = this.callback;
        // Without a listener there is nothing to ask, so null is returned.
        if (listener != null) {
            Objects.requireNonNull(listener);
            throw null;
        }
        return null;
    }

    public void notifyNavigationEvent(final int code, final Bundle extras) {
        if (this.callback == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(CallbackRelay.this.callback);
                throw null;
            }
        });
    }

    public void notifyRelationshipValidation(final int relation, final Uri origin, final boolean result, final Bundle extras) {
        if (this.callback == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(CallbackRelay.this.callback);
                throw null;
            }
        });
    }
}
