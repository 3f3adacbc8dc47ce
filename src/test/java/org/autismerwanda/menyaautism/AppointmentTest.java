/*
 * Books appointments through the request form: district list, date check, free-slot count and
 * refusal once a day is full.
 */
package org.autismerwanda.menyaautism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Spinner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;

public class AppointmentTest extends AppTestBase {
    @Test
    public void requestChecksTheDayAndBooksUntilItIsFull() {
        signUp("Ada", uniqueEmail("ada"));
        click("Request an appointment");
        Spinner districts = spinners().get(0);
        // The district list loads in the background; the test waits until all three entries are
        // there.
        waitFor(() -> districts.getCount() == 3);
        assertEquals("Gasabo", districts.getItemAtPosition(0).toString());
        assertEquals("Huye", districts.getItemAtPosition(2).toString());
        type("Child's name", "Keza Uwase");
        click("Submit");
        // With no date chosen, Submit only reports the missing field.
        assertTrue(screen().contains("Please fill in: Preferred date"));

        // A Saturday has no slots, and Submit is then disabled.
        pickDate("Preferred date", LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)));
        waitForText("No free slots on this day.");
        assertFalse(find(Button.class, "Submit").isEnabled());

        // TemporalAdjusters.next is strictly after today, so even on a Monday this is next week's
        // Monday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        pickDate("Preferred date", monday);
        waitForText("3 slots free");
        assertTrue(find(Button.class, "Submit").isEnabled());
        click("Submit");
        waitForText("Appointment requested in Gasabo on " + monday + ".");
        waitForText(monday + " · Gasabo · requested");
        click("Submit");
        click("Submit");
        // The screen ends with a newline, so split keeps every piece: four pieces mean three
        // booked rows for that day and district.
        waitFor(() -> screen().split(monday + " · Gasabo").length == 4);
        click("Submit");
        // A fourth request on the day of three free slots is refused.
        waitForText("No free slot on that day. Please pick another date.");
    }
}
