/*
 * Boots the app with AppHost.boot() rather than bootAfterConsent(), launches the manifest's
 * launcher activity and waits until a dialog is showing. Both windows are then drawn with native
 * graphics into target/start.png, and every visible text is printed, the launcher screen's first.
 */
package com.braritia.birthday;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start: the stand-in server, then the manifest's launcher activity as a new user meets it.
 * Writes target/start.png and prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.boot();
        Activity splash = AppHost.launchLauncher();
        AppHost.waitUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing());
        Dialog privacy = AppHost.latestDialog();
        AppHost.screenshot(splash, privacy, new File("target/start.png"));
        List<String> texts = AppHost.texts(privacy.getWindow().getDecorView());
        // Inserted at index 0 so the launcher screen's texts come before the dialog's.
        texts.addAll(0, AppHost.texts(splash.getWindow().getDecorView()));
        System.out.println("Screen (target/start.png) of " + splash.getClass().getSimpleName() + ":");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        // The whole list is the failure message, so when 同意 is missing the output shows what was
        // on screen.
        assertTrue(texts.toString(), texts.toString().contains("同意"));
    }
}
