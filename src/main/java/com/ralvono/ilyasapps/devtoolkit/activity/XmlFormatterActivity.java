package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.XmlFormatterClickListener;

import com.google.android.material.button.MaterialButton;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * XML Formatter Activity - Format and minify XML
 */
public class XmlFormatterActivity extends BaseActivity {

    public EditText inputText;
    public TextView outputText;
    public TextView statusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform);

        setActionBarTitle(getString(R.string.tool_xml_formatter));

        // Initialize views
        inputText = findViewById(R.id.input_text);
        outputText = findViewById(R.id.output_text);
        statusText = findViewById(R.id.status_text);
        
        MaterialButton btnFormat = findViewById(R.id.btn_process);
        MaterialButton btnMinify = findViewById(R.id.btn_clear);
        findViewById(R.id.btn_paste_input).setOnClickListener(new XmlFormatterClickListener(this, 2));
        findViewById(R.id.btn_clear_input).setOnClickListener(new XmlFormatterClickListener(this, 3));
        findViewById(R.id.btn_copy_output).setOnClickListener(new XmlFormatterClickListener(this, 4));
        findViewById(R.id.btn_share_result).setOnClickListener(new XmlFormatterClickListener(this, 5));

        btnFormat.setText(R.string.json_format);
        btnMinify.setText(R.string.minify);
        btnFormat.setOnClickListener(new XmlFormatterClickListener(this, 0));
        btnMinify.setOnClickListener(new XmlFormatterClickListener(this, 1));

        requestAds(this);
    }

    /**
     * When pretty is true the output is indented by two spaces; otherwise it is minified. Either
     * way the whitespace between tags is dropped first, so the input's indent does not count.
     * Blank input reports an error and leaves outputText unchanged. On any parse or transform
     * failure, outputText is cleared and the exception message is shown.
     */
    public final void format(boolean pretty) {
        String xml = inputText.getText().toString().trim().replaceAll(">\\s+<", "><");

        if (xml.isEmpty()) {
            showStatus(getString(R.string.error_empty_input), false);
            return;
        }

        try {
            // Identity transform from the input text to a string
            StreamSource source = new StreamSource(new StringReader(xml));
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);

            // Create transformer
            TransformerFactory factory = TransformerFactory.newInstance();
            // Refuse external entities and DTDs where the platform supports it
            try {
                // Each hardening step has its own try, so a transformer that lacks one still gets
                // the other, and formatting goes ahead.
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            } catch (TransformerConfigurationException ignored) {
                // Not supported by this transformer
            }
            try {
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
            } catch (IllegalArgumentException ignored) {
                // Not supported by this transformer
            }
            Transformer transformer = factory.newTransformer();

            if (pretty) {
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // This key is namespaced, so a transformer that does not recognise it ignores it
                // instead of throwing.
                transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            }

            // Applies in both modes, so no <?xml ...?> header is ever written.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(source, result);

            String formatted = writer.toString();
            // Minifying removes whitespace only between tags: "<a>\n  <b/>\n</a>" becomes
            // "<a><b/></a>", while "<a> x </a>" keeps its spaces.
            String finalResult = pretty ? formatted : formatted.replaceAll(">\\s+<", "><").trim();
            outputText.setText(finalResult);
            showStatus(getString(R.string.xml_formatted), true);
        } catch (Exception e) {
            outputText.setText("");
            showStatus(getString(R.string.invalid_xml) + ": " + e.getMessage(), false);
        }
    }

    public final void showStatus(String message, boolean isSuccess) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(message);
        statusText.setTextColor(getResources().getColor(
            isSuccess ? R.color.colorSuccess : R.color.colorError));
    }
}
