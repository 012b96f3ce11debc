// Stand-in for the B4A library code module dateutils: periods between two times and Unix time to ticks.
package com.quavovex.payamakyab;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {
	private static dateutils mostCurrent = new dateutils();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	public anywheresoftware.b4a.keywords.Common __c = null;

	public static class _period {
		public boolean IsInitialized;
		public int Years;
		public int Months;
		public int Days;
		public int Hours;
		public int Minutes;
		public int Seconds;

		public void Initialize() {
			IsInitialized = true;
			Years = 0;
			Months = 0;
			Days = 0;
			Hours = 0;
			Minutes = 0;
			Seconds = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	// Whole years, then months, then days between the two times in the default time zone; the
	// rest is split into hours, minutes and seconds. An end before the start gives negative parts.
	public static _period _periodbetween(BA _ba, long _start, long _end) {
		_period p = new _period();
		p.Initialize();
		int sign = 1;
		if (_end < _start) {
			long t = _start;
			_start = _end;
			_end = t;
			sign = -1;
		}
		Calendar s = Calendar.getInstance();
		s.setTimeInMillis(_start);
		Calendar e = Calendar.getInstance();
		e.setTimeInMillis(_end);
		int years = e.get(Calendar.YEAR) - s.get(Calendar.YEAR);
		while (years > 0 && shifted(_start, years, 0, 0) > _end)
			years--;
		int months = 0;
		while (shifted(_start, years, months + 1, 0) <= _end)
			months++;
		int days = 0;
		while (shifted(_start, years, months, days + 1) <= _end)
			days++;
		long rest = _end - shifted(_start, years, months, days);
		p.Years = sign * years;
		p.Months = sign * months;
		p.Days = sign * days;
		p.Hours = sign * (int) (rest / 3600000L);
		p.Minutes = sign * (int) (rest / 60000L % 60);
		p.Seconds = sign * (int) (rest / 1000L % 60);
		return p;
	}
	// Unix time (seconds) as ticks (milliseconds).
	public static long _unixtimetoticks(BA _ba, long _unixtime) {
		return _unixtime * 1000L;
	}
	public static String _process_globals() {
		return "";
	}

	private static long shifted(long start, int years, int months, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}
}
