package kr.tj.tjsmartplay_B;

import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.tj.host.ShadowMp3Retriever;
import kr.tj.host.ShadowWifiP2pRadio;

/**
 * The README's start: the app from its launcher to the main menu, then, given -Dtag=..., the NFC
 * tag that connects it to the machine stand-in. Prints the screen's texts and writes screenshots
 * under target/. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWifiP2pRadio.class, ShadowMp3Retriever.class}, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppHarness h = AppHarness.start();
        h.idle(1500);
        show(h, "main-menu");
        // the user closes the ad popup, which shows over the tutorial
        View close = AppHarness.view(R.id.btnpopup_close);
        if (close != null) {
            close.performClick();
            h.idle(500);
            show(h, "main-menu-tutorial");
        }
        String tag = System.getProperty("tag");
        if (tag != null && !tag.isEmpty()) {
            h.tag(tag);
            h.waitFor(() -> h.main.getNetStatus() == 7, 60000);
            h.idle(3000);
            show(h, "after-tag");
        }
    }

    private static void show(AppHarness h, String name) throws Exception {
        File png = new File("target/screen-" + name + ".png");
        h.screenshot(png);
        System.out.println("==== screen: " + name + " (" + png + ")\n" + AppHarness.texts() + "====");
    }
}
