// Stand-in for the B4A runtime's DateTime keywords: ticks (milliseconds since 1970) formatted and
// parsed with the process-wide date and time formats, in the default time zone.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	private static String dateFormat = "MM/dd/yyyy";
	private static String timeFormat = "HH:mm:ss";

	public void setDateFormat(String pattern) {
		dateFormat = pattern;
	}

	public void setTimeFormat(String pattern) {
		timeFormat = pattern;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public String Date(long ticks) {
		return format(dateFormat).format(new java.util.Date(ticks));
	}

	public long DateParse(String date) {
		return parse(dateFormat, date);
	}

	// The given time of day, today.
	public long TimeParse(String time) {
		Calendar t = Calendar.getInstance();
		t.setTimeInMillis(parse(timeFormat, time));
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		c.set(Calendar.SECOND, t.get(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, t.get(Calendar.MILLISECOND));
		return c.getTimeInMillis();
	}

	public static int GetYear(long ticks) {
		return field(ticks, Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return field(ticks, Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return field(ticks, Calendar.DAY_OF_MONTH);
	}

	private static int field(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, java.util.Locale.US);
		f.setLenient(false);
		return f;
	}

	private static long parse(String pattern, String text) {
		try {
			return format(pattern).parse(text).getTime();
		} catch (ParseException e) {
			throw new RuntimeException("Unparseable date: \"" + text + "\" (format: " + pattern + ")", e);
		}
	}
}
