package com.drarero.befree_social.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class UtilsTest {

    /**
     * On 1 March 2026: "Сегодня" for the same calendar day, "Вчера" for 28 February, and the date
     * for 1 March of the year before, in each of the date methods.
     */
    @Test
    public void todayAndYesterdayAreWholeCalendarDays() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try (MockedStatic<Calendar> calendar = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
            calendar.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2026, Calendar.MARCH, 1, 12, 0));
            assertEquals("Сегодня", Utils.getDateFromCreated("2026-03-01T08:30:00.000"));
            assertEquals("Вчера", Utils.getDateFromCreatedWithoutTime("2026-02-28"));
            assertEquals("1.03.2025", Utils.getDateFromCreated(new GregorianCalendar(2025, Calendar.MARCH, 1, 9, 0).getTimeInMillis()));
            assertEquals("1.03.2025", Utils.getDateOrTimeFromCreated("2025-03-01T09:00:00.000"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
