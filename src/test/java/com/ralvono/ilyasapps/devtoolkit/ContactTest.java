/*
 * Robolectric tests of the contact screen opened from settings. They cover the required message,
 * the mailto intent with its subject and trimmed text, the logged failure when no mail app exists,
 * and a subject dropdown that is not narrowed by typed text. send types a message into the field
 * and taps Continue.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvono.ilyasapps.devtoolkit.activity.ContactUsActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Contact screen: the subject dropdown, a required message, and the e-mail intent. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    static ContactUsActivity open() {
        // Goes through the settings row so the contact screen gets the intent that settings
        // actually sends.
        SettingsActivity s = SettingsTest.open();
        s.findViewById(R.id.row_report_problem).performClick();
        ContactUsActivity c = Robolectric.buildActivity(ContactUsActivity.class,
                shadowOf(s).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return c;
    }

    static void send(ContactUsActivity c, String message) {
        ((EditText) c.findViewById(R.id.messageInput)).setText(message);
        c.findViewById(R.id.btnContinue).performClick();
    }

    @Test
    public void emptyMessageIsRejectedOtherwiseAnEmailIsSent() throws Exception {
        ContactUsActivity c = open();
        TextInputLayout layout = c.findViewById(R.id.messageLayout);
        // A message of only blanks is empty after trimming, so the error shows and no intent
        // starts.
        send(c, "   ");
        assertEquals(c.getString(R.string.error_empty_input), layout.getError().toString());
        assertNull(shadowOf(c).getNextStartedActivity());

        // The surrounding blanks and the newline are trimmed from the sent text, and the subject
        // is the preselected bug entry.
        send(c, " The JSON tool hangs \n");
        assertNull(layout.getError());
        Intent mail = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + c.getString(R.string.support_email), mail.getDataString());
        assertEquals(c.getString(R.string.subject_bug), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The JSON tool hangs", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Without a mail app the failure is logged and reaches crash reporting.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        send(c, "hello");
        assertNull(shadowOf(c).getNextStartedActivity());
        boolean logged = false;
        // The report may be logged on another thread, so the log is polled for up to two seconds,
        // 200 × 10 ms.
        for (int i = 0; i < 200 && !logged; i++) {
            Thread.sleep(10);
            logged = ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                    .anyMatch(l -> l.throwable instanceof ActivityNotFoundException);
        }
        assertTrue(logged);
    }

    @Test
    public void dropdownListsEverySubjectWhateverIsTyped() throws Exception {
        ContactUsActivity c = open();
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) c.subjectDropdown.getAdapter();
        // -1 marks that the filter has not reported yet.
        int[] count = {-1};
        // Filtering by the feedback subject's own text is expected to leave all four subjects.
        adapter.getFilter().filter(c.getString(R.string.subject_feedback), n -> count[0] = n);
        // Filtering runs off the main thread and reports through the looper, so the test sleeps
        // and idles in turn for up to two seconds.
        for (int i = 0; i < 200 && count[0] < 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, count[0]);
        assertEquals(4, adapter.getCount());
        // Item 3, the last subject, is the data one.
        assertEquals(c.getString(R.string.subject_data), adapter.getItem(3));
    }
}
