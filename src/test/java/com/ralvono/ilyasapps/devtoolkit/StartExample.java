/*
 * Launches the main activity, prints the title of each tool row, and saves a PNG of the whole
 * window to target/screens/main.png. It asserts nothing, so it only fails on a crash. NATIVE
 * graphics mode makes decor.draw render real pixels into the bitmap.
 */
package com.ralvono.ilyasapps.devtoolkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The host's part: starts the app's launcher screen, prints the tools it lists, saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // visible() attaches the window so that the decor view is laid out; without it the decor's
        // width and height used for the bitmap below would be zero.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        LinearLayout list = activity.findViewById(R.id.tool_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only ViewGroup rows are read. The title is taken as the first child of the row's
            // second child, so a change to the row layout breaks these casts.
            if (row instanceof ViewGroup group) {
                TextView title = (TextView) ((ViewGroup) group.getChildAt(1)).getChildAt(0);
                System.out.println(title.getText());
            }
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/main.png");
        // Creates target/screens when it is missing, for example on a clean checkout, before the
        // stream opens the file.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getPath());
    }
}
