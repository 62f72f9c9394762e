/*
 * Applies one text transformation to the inspector's input field in place. The action index given
 * at construction chooses upper, lower, title or sentence case, reversal, whitespace trimming,
 * duplicate-line removal, or line sorting for any other index. Each click first calls updateStats
 * and then reads the field. An empty field is left untouched; otherwise the transformed text is
 * written back.
 */
package app.ui.listeners;

import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.activity.TextInspectorActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Click handler for the text inspector screen.
 */
public final class TextInspectorClickListener implements View.OnClickListener {

   public final TextInspectorActivity activity;
   public final int action;

   public TextInspectorClickListener(final TextInspectorActivity activity, final int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
public void onClick(final View v) {
      TextInspectorActivity inspector = this.activity;
      // This runs before the switch on every click, including when the field is empty.
      inspector.updateStats();
      String lines;
      String[] parts;
      int count;
      int index;
      String line;
      String text;
      switch (this.action) {
         case 0:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               // toUpperCase and toLowerCase without arguments use the device's default locale.
               inspector.inputText.setText(text.toUpperCase());
            }
            return;
         case 1:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               inspector.inputText.setText(text.toLowerCase());
            }
            return;
         case 2:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               StringBuilder titled = new StringBuilder();
               boolean leadingNext = true;
               char[] chars = text.toCharArray();
               count = chars.length;

               for(index = 0; index < count; ++index) {
                  char c = chars[index];
                  // Codes 45 and 95 are the characters - and _. Along with whitespace, they are
                  // kept as they are and make the next character start a word, so hello-wORLD foo
                  // becomes Hello-World Foo.
                  if (!Character.isWhitespace(c) && c != 45 && c != 95) {
                     if (leadingNext) {
                        titled.append(Character.toUpperCase(c));
                        leadingNext = false;
                     } else {
                        titled.append(Character.toLowerCase(c));
                     }
                  } else {
                     titled.append(c);
                     leadingNext = true;
                  }
               }

               inspector.inputText.setText(titled.toString());
            }
            return;
         case 3:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               StringBuilder sentence = new StringBuilder();
               boolean sentenceStart = true;
               char[] sentenceChars = text.toCharArray();
               count = sentenceChars.length;

               for(index = 0; index < count; ++index) {
                  char term = sentenceChars[index];
                  // Codes 46, 33, 63 and 10 are ., !, ? and newline. After one of them the flag
                  // stays set across spaces and digits until a letter, so 1st. two becomes 1St.
                  // Two. Every other letter is lowercased, including names and I.
                  if (term != 46 && term != 33 && term != 63 && term != 10) {
                     if (sentenceStart && Character.isLetter(term)) {
                        sentence.append(Character.toUpperCase(term));
                        sentenceStart = false;
                     } else {
                        sentence.append(Character.toLowerCase(term));
                     }
                  } else {
                     sentence.append(term);
                     sentenceStart = true;
                  }
               }

               inspector.inputText.setText(sentence.toString());
            }
            return;
         case 4:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               // StringBuilder.reverse keeps surrogate pairs in order, so characters outside the
               // basic plane stay intact.
               inspector.inputText.setText((new StringBuilder(text)).reverse().toString());
            }
            return;
         case 5:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               // Runs of spaces and tabs become one space, and each line is trimmed. Empty lines
               // inside the text stay, but leading and trailing ones are removed by the final
               // trim.
               lines = text.replaceAll("[ \\t]+", " ");
               StringBuilder trimmed = new StringBuilder();
               parts = lines.split("\n");
               count = parts.length;

               for(index = 0; index < count; ++index) {
                  line = parts[index];
                  trimmed.append(line.trim()).append("\n");
               }

               inspector.inputText.setText(trimmed.toString().trim());
            }
            return;
         case 6:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               // split drops trailing empty strings, and the LinkedHashSet keeps each distinct
               // line once, in first-seen order. Lines that differ only in spacing or case are
               // both kept.
               parts = text.split("\n");
               LinkedHashSet unique = new LinkedHashSet(Arrays.asList(parts));
               StringBuilder deduped = new StringBuilder();
               Iterator uniqueLines = unique.iterator();

               while(uniqueLines.hasNext()) {
                  String uniqueLine = (String)uniqueLines.next();
                  deduped.append(uniqueLine).append("\n");
               }

               inspector.inputText.setText(deduped.toString().trim());
            }
            return;
         default:
            text = inspector.inputText.getText().toString();
            if (!text.isEmpty()) {
               // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort
               // can reorder in place. Lines are ordered by char code, so uppercase lines come
               // first; for example, Beta sorts before alpha.
               List sortedLines = Arrays.asList(text.split("\n"));
               Collections.sort(sortedLines);
               StringBuilder sorted = new StringBuilder();

               String sortedLine;
               for(Iterator sortedIterator = sortedLines.iterator(); sortedIterator.hasNext(); sorted.append(sortedLine).append("\n")) {
                  sortedLine = (String)sortedIterator.next();
               }

               inspector.inputText.setText(sorted.toString().trim());
            }

      }
   }

}
