/*
 * Formats the current time as year-month-day hours:minutes:seconds through one shared formatter.
 */
package app.dailycheckin;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampFormatter {

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String currentTimestamp() {
        try {
            return dateFormat.format(new Date());
        }catch (Exception e){
            e.printStackTrace();
            // Any formatting exception is printed and yields an empty string.
            return "";
        }

    }

}
