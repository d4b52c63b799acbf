package com.pelvatix.cookbook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The start command (README), not one of the tests: starts the local server, lets Robolectric
 * create the manifest's application, starts the launcher activity, waits for the screen it routes
 * to, prints that screen's activity and visible texts, and writes a screenshot to the printed path
 * (-Dscreenshot=PATH, default target/app-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @BeforeClass
    public static void server() {
        System.out.println("Local server: " + LocalServer.start());
    }

    @Test
    public void start() throws IOException {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity launcher = AppHost.launch();
        System.out.println("Launcher: " + launcher.getClass().getName());
        Activity shown = AppHost.next(10_000);
        if (shown == null) {
            throw new IllegalStateException("the launcher routed to no screen");
        }
        AppHost.settle(1_000);

        System.out.println("Shown: " + shown.getClass().getName());
        List<String> texts = AppHost.visibleTexts(shown);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        if (texts.isEmpty()) {
            System.out.println("  (no visible text)");
        }

        View decor = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/app-start.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
