/*
 * Runs the screening flow: the child's details with cascading location spinners, then six
 * questions that can be stepped back, jumped and left for the details, then a scored result and
 * its list entry.
 */
package org.autismerwanda.menyaautism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Spinner;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

public class ScreeningTest extends AppTestBase {
    /** Signed in, the child-details form filled down to the village. */
    private void fillDetails() {
        signUp("Ada", uniqueEmail("ada"));
        click("New screening");
        type("Child's first name", "Keza");
        type("Child's last name", "Uwase");
        type("Mother's first name", "Ada");
        type("Mother's last name", "Mukamana");
        // Three years and one day before today is past the third birthday, so the age shows as 3
        // years.
        pickDate("Birth date", LocalDate.now().minusYears(3).minusDays(1));
        assertTrue(screen().contains("Age: 3 years"));
        List<Spinner> spinners = spinners();
        // Spinners 2 to 6 run from province down to village; each pick waits until the list has
        // loaded for the level above.
        pick(spinners.get(2), "Kigali City");
        pick(spinners.get(3), "Gasabo");
        pick(spinners.get(4), "Remera");
        pick(spinners.get(5), "Rukiri I");
        pick(spinners.get(6), "Ubumwe");
    }

    private void answer(String... answers) {
        for (String answer : answers) {
            click(answer);
        }
    }

    @Test
    public void emptyChildNameKeepsTheForm() {
        fillDetails();
        // Clearing the first name keeps the form and names the empty field.
        type("Child's first name", "");
        click("Next");
        assertTrue(screen().contains("Please fill in: Child's first name"));
        assertFalse(screen().contains("Question 1"));
    }

    @Test
    public void questionnaireMovesBackJumpsKeepsTheDraftAndScoresNoConcernLow() {
        fillDetails();
        click("Next");
        waitForText("Question 1 of 6");
        // Each answer moves on, so two answers reach question 3.
        answer("Yes", "No");
        assertTrue(screen().contains("Question 3 of 6"));
        click("Previous");
        // The trailing newline makes the line end there, so only a text that is exactly "Question
        // 2 of 6" matches.
        assertTrue(screen().contains("Question 2 of 6\n"));
        assertTrue(screen().contains("Your answer: No"));
        // On the question screen the first spinner is the question jump list.
        Spinner jump = spinners().get(0);
        pick(jump, "Question 5");
        assertTrue(screen().contains("Question 5 of 6\n"));
        click("Back to details");
        assertEquals("Keza", find(android.widget.EditText.class, "Child's first name").getText().toString());
        // The village spinner reloads on return, so the test waits until it shows the kept choice.
        waitFor(() -> String.valueOf(spinners().get(6).getSelectedItem()).equals("Ubumwe"));
        click("Next");
        waitForText("Question 1 of 6");
        // This pattern scores 0 and its opposite scores 6, so each question counts one answer as a
        // concern: "No" for questions 1 to 3 and 6, "Yes" for 4 and 5.
        answer("Yes", "Yes", "Yes", "No", "No", "Yes");
        click("Submit");
        waitForText("Score 0 · low risk");
    }

    @Test
    public void concernsScoreHighAndTheListOpensTheScreening() {
        fillDetails();
        click("Next");
        waitForText("Question 1 of 6");
        answer("No", "No", "No", "Yes", "Yes");
        // Submit stays disabled until all six questions are answered.
        assertFalse(find(Button.class, "Submit").isEnabled());
        answer("No");
        click("Submit");
        waitForText("Score 6 · high risk");
        click("Back to home");
        waitForText("Keza Uwase");
        click("Keza Uwase");
        // The saved screening shows its place from village up to province.
        waitForText("Ubumwe, Rukiri I, Remera, Gasabo, Kigali City");
        assertTrue(screen().contains("Is your child upset by everyday noises? yes"));
    }
}
