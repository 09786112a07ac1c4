/*
 * Converts java.sql.Date to and from JSON strings using the "MMM d, yyyy" pattern. FACTORY creates
 * a fresh adapter only when the requested raw type is exactly java.sql.Date, and returns null for
 * any other type. Reading accepts JSON null or a string in that pattern, and writing uses the same
 * pattern. Because the pattern has no time fields, any time of day is lost on a round trip.
 */
package app.sqltype;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import jsonbind.ErrorMessages;
import jsonbind.JsonBinder;
import jsonbind.ValueAdapter;
import jsonbind.ValueAdapterFactory;
import jsonio.JsonInput;
import jsontypes.TypeKey;

/** Type adapter that reads and writes SQL date values. */
public final class SqlDateAdapter extends ValueAdapter {

    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(JsonBinder binder, TypeKey<T> typeKey) {
            // The comparison is on the exact class, so a subclass of java.sql.Date also gets null.
            return typeKey.rawType == Date.class ? (ValueAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    public final DateFormat format;

    private SqlDateAdapter() {
        // SimpleDateFormat keeps mutable state while parsing and formatting, which is why every
        // use below holds this adapter's lock.
        format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public Object read(JsonInput in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            java.util.Date date;
            synchronized (this) {
                date = format.parse(s);
            }
            // Only the millisecond value is carried into a new java.sql.Date, because parse yields
            // a plain java.util.Date.
            return new Date(date.getTime());
        } catch (ParseException e) {
            // The message quotes the rejected input, appendPath adds the reader's current path,
            // and the ParseException is kept as the cause.
            throw new JsonSyntaxException(ErrorMessages.appendPath(in,
                    androidx.activity.result.c_2.a("Failed parsing '", s, "' as SQL Date; at path ")), e);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) {
        java.sql.Date date = (java.sql.Date) value;
        if (date == null) {
            // A null value goes to out.j() and returns before the formatter is touched.
            out.j();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(date);
        }
        out.s(dateFormatAsString);
    }
}
