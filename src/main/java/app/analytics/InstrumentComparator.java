/*
 * Compares records through one Comparator, with kind choosing the branch. Kind 0 treats both
 * arguments as InstrumentData and returns the first one's a result for the second. Any other kind
 * treats them as ReportEntry and orders them by timestamp. The two shared static instances cover
 * both cases.
 */
package app.analytics;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;
import java.util.Objects;

import util.Check;
import report.ReportEntry;

public final class InstrumentComparator implements Comparator {
    public static final InstrumentComparator INSTRUMENT_DATA_ORDER = new InstrumentComparator(0);
    public static final InstrumentComparator REPORT_ENTRY_ORDER = new InstrumentComparator(1);
    public final int kind;

    public InstrumentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                InstrumentData o1 = (InstrumentData) obj;
                InstrumentData o2 = (InstrumentData) obj2;
                ResultHandler resultHandler = ResultHandler.instance;
                // Only the second argument is null-checked here; a null first argument fails when
                // a is called on it.
                Check.checkNotNullExpressionValue(o2, "o2");
                return o1.a(o2);
            default:
                // Newer timestamps first; entries without a timestamp are ordered by the null checks below
                ReportEntry entry1 = (ReportEntry) obj;
                ReportEntry entry2 = (ReportEntry) obj2;
                Check.checkNotNullExpressionValue(entry2, "o2");
                Objects.requireNonNull(entry1);
                Long l1 = entry1.timestamp;
                // A missing timestamp on entry1 returns -1, and a missing one on entry2 alone
                // returns 1, so entries without a timestamp sort ahead of those with one.
                if (l1 != null) {
                    Long l2 = entry2.timestamp;
                    if (l2 != null) {
                        // With l1 = 5 and l2 = 9 this returns 1, so entry2 (timestamp 9) sorts
                        // first.
                        if (l2 >= l1) {
                            // The values are compared with longValue because == on two Long
                            // objects tests identity, not value.
                            if (l2.longValue() == l1.longValue()) {
                                return 0;
                            }
                            return 1;
                        }
                        return -1;
                    }
                    return 1;
                }
                return -1;
        }
    }
}
