// Stand-in for the PersianDate library: converts a Gregorian date to the Persian (Solar Hijri)
// calendar with the platform's ICU calendars, as "yyyy/MM/dd".
package com.b4a.manamsoftware.PersianDate;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

import java.util.Locale;

public class ManamPersianDate {

	public String GregorianToPersian(int year, int month, int day) {
		GregorianCalendar gregorian = new GregorianCalendar(TimeZone.GMT_ZONE);
		gregorian.clear();
		gregorian.set(year, month - 1, day, 12, 0, 0);
		Calendar persian = Calendar.getInstance(TimeZone.GMT_ZONE, new ULocale("fa_IR@calendar=persian"));
		persian.setTime(gregorian.getTime());
		return String.format(Locale.US, "%04d/%02d/%02d", persian.get(Calendar.YEAR), persian.get(Calendar.MONTH) + 1,
				persian.get(Calendar.DAY_OF_MONTH));
	}
}
