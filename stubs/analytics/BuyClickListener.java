package analytics;

import java.util.Map;

public interface BuyClickListener {
    void onUploadResult(String url, int statusCode, Throwable error, byte[] body, Map headers);
}

