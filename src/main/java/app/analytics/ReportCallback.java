/*
 * Handles the completion of a Graph request by removing each report in validReports from
 * InstrumentStore, keyed by the report's a field. This happens only when the response's c field is
 * null and its JSON object d has success set to true; otherwise the stored reports stay. Kind
 * selects nothing, since case 0 and default share one branch.
 */
package app.analytics;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.Check;
import instrument.InstrumentStore;

public final class ReportCallback implements GraphRequest.Callback {
    public final List validReports;
    public final int kind;

    public ReportCallback(List validReports, int kind) {
        this.kind = kind;
        this.validReports = validReports;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (this.kind) {
            case 0:
            default:
                List $validReports = this.validReports;
                Check.checkNotNullParameter($validReports, "$validReports");
                try {
                    if (response.c == null) {
                        JSONObject json = response.d;
                        // getBoolean throws JSONException when success is absent or not a boolean;
                        // the catch below then returns without removing anything.
                        if (Check.areEqual(json != null ? Boolean.valueOf(json.getBoolean("success")) : null, Boolean.valueOf(true))) {
                            Iterator it = $validReports.iterator();
                            while (it.hasNext()) {
                                InstrumentStore.remove(((InstrumentData) it.next()).a);
                            }
                        }
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
        }
    }
}
