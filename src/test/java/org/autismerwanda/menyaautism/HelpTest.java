/*
 * Checks the help screens: resource links, the assistant's answers and the support call and email
 * actions, by reading the intents the activity started.
 */
package org.autismerwanda.menyaautism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class HelpTest extends AppTestBase {
    private String started(String action) {
        // Robolectric hands back the next recorded intent, removing it; its action is checked and
        // its data URI returned for comparison.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void resourcesListAndOpenTheirLinks() {
        signUp("Ada", uniqueEmail("ada"));
        click("Resources");
        waitForText("Developmental milestones");
        assertTrue(screen().contains("Autism fact sheet"));
        click("Developmental milestones");
        assertEquals("https://www.cdc.gov/ncbddd/actearly/milestones/index.html", started(Intent.ACTION_VIEW));
    }

    @Test
    public void assistantAnswersFromMatchingResourcesOrPointsToSupport() {
        signUp("Ada", uniqueEmail("ada"));
        click("Assistant");
        // Sending an empty question only shows the prompt; no "You: " line is added.
        click("Send");
        assertTrue(screen().contains("Please fill in: Your question"));
        assertFalse(screen().contains("You: "));
        type("Your question", "When should my child reach speech milestones?");
        click("Send");
        // A question that matches a resource is answered with the resource title followed by its
        // link in brackets.
        waitForText("Developmental milestones (https://www.cdc.gov/ncbddd/actearly/milestones/index.html)");
        assertTrue(screen().contains("Assistant: These resources may help:"));
        type("Your question", "How do I renew a passport?");
        click("Send");
        // A question that matches no resource points to the Support screen.
        waitForText("Please reach our team from the Support screen.");
    }

    @Test
    public void supportCallsAndEmails() {
        signUp("Ada", uniqueEmail("ada"));
        click("Support");
        click("Call");
        // ACTION_DIAL fills in the number without placing a call; the number comes from a string
        // resource.
        assertEquals("tel:" + activity.getString(R.string.support_phone), started(Intent.ACTION_DIAL));
        click("Email");
        assertEquals("mailto:" + activity.getString(R.string.support_email), started(Intent.ACTION_SENDTO));
    }
}
