/*
 * Orders InstrumentData by its own compareTo and offers one shared, stateless instance for any
 * sort that needs a Comparator.
 */
package util.compare;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

public final class InstrumentDataComparator implements Comparator<InstrumentData> {

    public static final InstrumentDataComparator instance = new InstrumentDataComparator();;

    @Override
    public final int compare(InstrumentData o1, InstrumentData o2) {
        return o1.compareTo(o2);
    }
}
