/*
 * Runs the app once and reports its first real screen: it names the screen, prints its shown texts
 * and draws the window into target/screenshot.png. Native graphics mode and a fixed 360x640dp
 * xhdpi configuration make the drawing produce real pixels of a known size.
 */
package ru.dramenia.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.dramenia.app.ui.launch.LaunchFragment;

/**
 * The start command (see README): starts the backend stand-in and the app, prints the screen that
 * shows with its texts and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        try {
            System.out.println("Backend stand-in: " + app.backend.baseUrl());
            app.launch();
            // Passes once a screen other than LaunchFragment is in place with its view.
            app.waitFor("the first screen", () -> app.currentFragment() != null
                    && !(app.currentFragment() instanceof LaunchFragment)
                    && app.currentFragment().getView() != null);
            // A fixed pause lets background calls finish. The always-true wait then idles the main
            // looper once, so their results reach the views before anything is read.
            Thread.sleep(500);
            app.waitFor("idle", () -> true);
            Fragment screen = app.currentFragment();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppDriver.visibleTexts(screen.getView())) System.out.println("  " + text);
            View root = app.activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            // Closed in finally, so a failed wait still stops the backend.
            app.close();
        }
    }
}
