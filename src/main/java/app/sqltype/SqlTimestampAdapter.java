/*
 * Handles java.sql.Timestamp by delegating to whatever adapter the binder returns for
 * java.util.Date. FACTORY looks up that adapter each time it builds a Timestamp adapter. Reads go
 * through it and the result is rewrapped as a Timestamp, while writes pass the Timestamp straight
 * through, since Timestamp extends java.util.Date.
 */
package app.sqltype;

import com.google.gson.stream.JsonWriter;

import java.sql.Timestamp;
import java.util.Date;

import jsonbind.JsonBinder;
import jsonbind.ValueAdapter;
import jsonbind.ValueAdapterFactory;
import jsonio.JsonInput;
import jsontypes.TypeKey;

public class SqlTimestampAdapter extends ValueAdapter {
    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(JsonBinder binder, TypeKey<T> typeKey) {
            if (typeKey.rawType == Timestamp.class) {
                ValueAdapter dateAdapter = binder.getAdapter(new TypeKey<>(Date.class));
                return (ValueAdapter<T>) new SqlTimestampAdapter(dateAdapter);
            }
            return null;
        }
    };

    public final ValueAdapter<java.util.Date> dateAdapter;

    private SqlTimestampAdapter(ValueAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonInput in) {
        java.util.Date date = dateAdapter.read(in);
        // A null result stays null; otherwise only the millisecond value is copied into the new
        // Timestamp.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Object value) {
        Timestamp timestamp = (Timestamp) value;
        // The output therefore has whatever shape the java.util.Date adapter produces.
        dateAdapter.write(out, timestamp);
    }
}
