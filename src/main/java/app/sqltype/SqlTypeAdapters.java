/*
 * Decides once, in a static initializer, whether java.sql types can be loaded. If they can, it
 * publishes the three SQL adapter factories and two date-kind converters. If they cannot, all five
 * fields are null, so callers should test SQL_TYPES_SUPPORTED before using any of them.
 */
package app.sqltype;

import jsonbind.ValueAdapterFactory;
import jsondates.DateAdapter;

public final class SqlTypeAdapters {

    public static final boolean SQL_TYPES_SUPPORTED;

    public static ValueAdapterFactory TIME_FACTORY;
    public static ValueAdapterFactory DATE_FACTORY;
    public static ValueAdapterFactory TIMESTAMP_FACTORY;

    public static DateAdapter.DateKind<? extends java.util.Date> DATE_TYPE;
    public static DateAdapter.DateKind<? extends java.util.Date> TIMESTAMP_TYPE;

    static {
        boolean sqlTypesSupported;
        try {
            // Loading the class by name probes the runtime; a ClassNotFoundException means the
            // java.sql types are unavailable.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupported = false;
        }
        SQL_TYPES_SUPPORTED = sqlTypesSupported;
        if (SQL_TYPES_SUPPORTED) {
            // Each kind turns a parsed java.util.Date into the SQL subtype by copying its
            // millisecond value; for example, 1000 ms becomes a java.sql.Date of 1000 ms.
            DATE_TYPE =
                    new DateAdapter.DateKind(java.sql.Date.class) {
                        @Override
                        public java.util.Date convert(java.util.Date value) {
                            return new java.sql.Date(value.getTime());
                        }
                    };
            TIMESTAMP_TYPE =
                    new DateAdapter.DateKind(java.sql.Timestamp.class) {
                        @Override
                        public java.util.Date convert(java.util.Date value) {
                            return new java.sql.Timestamp(value.getTime());
                        }
                    };
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_TYPE = null;
            TIMESTAMP_TYPE = null;
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
