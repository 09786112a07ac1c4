package analytics;

import java.util.Map;

// Stand-in for Google Analytics for Firebase (play-services-measurement), renamed: only what the merged game classes use.
public interface BuyClickListener {
    void onUploadResult(String url, int statusCode, Throwable error, byte[] body, Map headers);
}

