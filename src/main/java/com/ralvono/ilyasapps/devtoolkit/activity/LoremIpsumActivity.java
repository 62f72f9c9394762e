/*
 * Generates placeholder text from a fixed set of seven Latin paragraphs, either as whole sentences
 * or as loose words. buildSentences and buildWords are static and rebuild their source text from
 * PARAGRAPHS on each call, cycling through it when more items are asked for than it holds.
 * onCreate binds the mode choice, count field, result card and text views into public fields. It
 * then attaches a LoremIpsumClickListener with codes 0 to 2 to the generate, copy and share
 * buttons.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.listeners.LoremIpsumClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class LoremIpsumActivity extends BaseActivity {

    /**
     * Fixed-size list from Arrays.asList. Both builders join its entries with single spaces, so a
     * paragraph not ending in . ! or ? would merge its last sentence with the next paragraph's
     * first.
     */
    public static final List<String> PARAGRAPHS = Arrays.asList(
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
            "Curabitur pretium tincidunt lacus. Nulla gravida orci a odio. Nullam varius, turpis et commodo pharetra, est eros bibendum elit, nec luctus magna felis sollicitudin mauris. Integer in mauris eu nibh euismod gravida. Duis ac tellus et risus vulputate vehicula. Donec lobortis risus a elit. Etiam tempor. Ut ullamcorper, ligula ut dictum pharetra, nisi nunc fringilla magna, in commodo elit erat nec turpis. Ut pharetra augue nec augue.",
            "Praesent dapibus, neque id cursus faucibus, tortor neque egestas augue, eu vulputate magna eros eu erat. Aliquam erat volutpat. Nam dui mi, tincidunt quis, accumsan porttitor, facilisis luctus, metus. Phasellus ultrices nulla quis nibh. Quisque a lectus. Donec consectetuer ligula vulputate sem tristique cursus. Nam nulla quam, gravida non, commodo a, sodales sit amet, nisi.",
            "Pellentesque fermentum dolor. Aliquam quam lectus, facilisis auctor, ultrices ut, elementum vulputate, nunc. Sed lacus. Donec lectus. Nullam pretium, odio in blandit consequat, augue eros faucibus arcu, eu placerat velit ante at erat. Donec posuere vulputate arcu. Phasellus accumsan cursus velit. Vestibulum ante ipsum primis in faucibus orci luctus et ultrices posuere cubilia Curae.",
            "Maecenas malesuada elit lectus felis, malesuada ultricies. Curabitur et ligula. Ut molestie a, ultricies porta urna. Vestibulum commodo volutpat a, convallis ac, laoreet enim. Phasellus fermentum in, dolor. Pellentesque facilisis. Nulla imperdiet sit amet magna. Vestibulum dapibus, mauris nec malesuada fames ac turpis velit, rhoncus eu, luctus et interdum adipiscing wisi.",
            "Aliquam erat volutpat. Donec id est in dolor mollis congue. Suspendisse aliquet, dui in blandit auctor, lorem augue vestibulum ante, vel commodo nisi erat eget arcu. Fusce congue, diam id ornare imperdiet, sapien urna pretium nisl, ut volutpat sapien arcu sed augue. Aliquam venenatis. Nunc diam. Ut enim. Nunc interdum lacus sit amet orci.",
            "Vivamus lacinia, eros vitae hendrerit faucibus, est massa commodo justo, vel porta magna neque at felis. Nullam malesuada erat ut turpis. Suspendisse urna nibh, viverra non, semper suscipit, posuere a, pede. Donec nec justo eget felis facilisis fermentum. Aliquam porttitor mauris sit amet orci. Aenean dignissim pellentesque felis."
    );

    public static String buildSentences(int n) {
        StringBuilder all = new StringBuilder();
        for (String p : PARAGRAPHS) all.append(p).append(" ");
        // The lookbehind splits after each . ! or ? followed by whitespace and keeps the mark on
        // its sentence. The trailing space added above leaves no empty last entry, since split
        // drops trailing empty strings.
        String[] sentences = all.toString().split("(?<=[.!?])\\s+");
        StringBuilder out = new StringBuilder();
        // Indexes wrap with modulo, so asking for more sentences than exist starts again from the
        // first. An n of zero or less returns an empty string. buildSentences(2) gives the first
        // two sentences of the first paragraph.
        for (int i = 0; i < n; i++) {
            if (i > 0) out.append(" ");
            out.append(sentences[i % sentences.length].trim());
        }
        return out.toString();
    }

    public static String buildWords(int n) {
        StringBuilder all = new StringBuilder();
        for (String p : PARAGRAPHS) all.append(p).append(" ");
        // Strips . , ; : ! and ?, and lowercases with Locale.ROOT so the result does not depend on
        // the device language. trim removes the outer space, so the split yields no empty first
        // word.
        String cleaned = all.toString().replaceAll("[.,;:!?]", "").toLowerCase(Locale.ROOT).trim();
        String[] words = cleaned.split("\\s+");
        StringBuilder out = new StringBuilder();
        // Words also wrap with modulo. buildWords(3) yields lorem ipsum dolor before the
        // capitalisation below.
        for (int i = 0; i < n; i++) {
            if (i > 0) out.append(" ");
            out.append(words[i % words.length]);
        }
        // Only the very first character is uppercased, giving Lorem ipsum dolor. The guard skips
        // this when n is zero or less and the builder is empty.
        if (out.length() > 0) out.setCharAt(0, Character.toUpperCase(out.charAt(0)));
        return out.toString();
    }

    /**
     * View references set in onCreate; they stay null until it runs.
     */
    public RadioGroup modeGroup;
    public EditText countInput;
    public MaterialButton generateButton;
    public MaterialCardView resultCard;
    public TextView resultView;
    public TextView infoView;
    public ImageView copyButton;
    public ImageView shareButton;

    public LoremIpsumActivity() {
        new Random();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorem_ipsum);
        setActionBarTitle(getString(R.string.lorem_ipsum_title));

        modeGroup = findViewById(R.id.mode_group);
        countInput = findViewById(R.id.count_input);
        generateButton = findViewById(R.id.generate_button);
        resultCard = findViewById(R.id.result_card);
        resultView = findViewById(R.id.result);
        infoView = findViewById(R.id.info_text);
        copyButton = findViewById(R.id.copy_btn);
        shareButton = findViewById(R.id.share_btn);

        generateButton.setOnClickListener(new LoremIpsumClickListener(this, 0));
        copyButton.setOnClickListener(new LoremIpsumClickListener(this, 1));
        shareButton.setOnClickListener(new LoremIpsumClickListener(this, 2));

        requestAds(this);
    }
}
