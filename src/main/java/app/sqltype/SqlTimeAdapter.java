/*
 * Converts java.sql.Time to and from JSON strings using the 12-hour "hh:mm:ss a" pattern. FACTORY
 * returns a new adapter only for the exact raw type java.sql.Time, and null for any other type.
 * The strings carry only hours, minutes, seconds and the AM/PM marker, so milliseconds and the
 * date part do not survive a round trip. For example, in an English locale 15:07:09 is written as
 * "03:07:09 PM".
 */
package app.sqltype;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import jsonbind.ErrorMessages;
import jsonbind.JsonBinder;
import jsonbind.ValueAdapter;
import jsonbind.ValueAdapterFactory;
import jsonio.JsonInput;
import jsontypes.TypeKey;

/** Type adapter that reads and writes SQL time values. */
public final class SqlTimeAdapter extends ValueAdapter {

    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(JsonBinder binder, TypeKey<T> typeKey) {
            return typeKey.rawType == Time.class ? (ValueAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    public final DateFormat format;

    private SqlTimeAdapter() {
        // SimpleDateFormat is stateful, so read and write both lock on this adapter around each
        // use.
        format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public Object read(JsonInput in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            // Unlike the date adapter, the Time is built inside the lock, from the parsed value's
            // milliseconds.
            synchronized (this) {
                java.util.Date date = format.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // The error message includes the bad string and the reader path, and keeps the
            // ParseException as the cause.
            throw new JsonSyntaxException(ErrorMessages.appendPath(in,
                    androidx.activity.result.c_2.a("Failed parsing '", s, "' as SQL Time; at path ")), e);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) {
        java.sql.Time time = (java.sql.Time) value;
        if (time == null) {
            // A null value is handed to out.j() and never reaches the formatter.
            out.j();
            return;
        }
        String timeFormatAsString;
        synchronized (this) {
            timeFormatAsString = format.format(time);
        }
        out.s(timeFormatAsString);
    }
}
