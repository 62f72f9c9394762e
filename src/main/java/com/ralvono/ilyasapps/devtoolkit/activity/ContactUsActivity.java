/*
 * Contact form screen. It fills a subject dropdown from four string resources through
 * ContactAdapter, preselects the first subject, and wires the continue button to a
 * TextDiffClickListener built with this activity and index 3. The subject and message views are
 * public fields, so code that holds the activity can read them. Up navigation simply finishes the
 * activity.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import handlers.TextDiffClickListener;

import app.ui.BaseActivity;

import app.ads.ContactAdapter;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.util.Arrays;
import java.util.List;

public class ContactUsActivity extends BaseActivity {

    public AutoCompleteTextView subjectDropdown;
    public TextInputEditText messageInput;
    public TextInputLayout messageLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setActionBarTitle(getString(R.string.action_contact_us));

        subjectDropdown = findViewById(R.id.subjectDropdown);
        messageLayout = findViewById(R.id.messageLayout);
        messageInput = findViewById(R.id.messageInput);

        List<String> subjects = Arrays.asList(
                getString(R.string.subject_bug),
                getString(R.string.subject_feedback),
                getString(R.string.subject_feature),
                getString(R.string.subject_data)
        );
        ContactAdapter adapter = new ContactAdapter(this, subjects);
        subjectDropdown.setAdapter(adapter);
        // Passing false turns off filtering, so setting the default subject does not narrow the
        // list or pop open the dropdown.
        subjectDropdown.setText(subjects.get(0), false);

        ((MaterialButton) findViewById(R.id.btnContinue)).setOnClickListener(new TextDiffClickListener(this, 3));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Closes this screen and returns true to report that the navigation was handled.
        finish();
        return true;
    }
}
