/*
 * Uses ReaderTest's launch, tap and screen helpers, so each tap follows the same label matching
 * and screen stack as the tests.
 */
package com.prisatix.android;

import android.app.Activity;

import com.prisatix.android.ebook.roman.karl_may.im_lande_des_mahdi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Not in the test run: prints the start screen, then taps each of -Dlabels="a,b" and prints the
// screen that follows. Robolectric is the host.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity activity = ReaderTest.launch(MainActivity.class);
        System.out.print(ReaderTest.screen(activity));
        for (String label : System.getProperty("labels", "").split(",")) {
            // Empty entries are skipped, including the single one that an unset property gives.
            if (label.isEmpty()) continue;
            activity = ReaderTest.tap(activity, label);
            System.out.print(ReaderTest.screen(activity));
        }
    }
}
