/*
 * Sets up the app's root table of contents. It reuses the base index and, after the base setup,
 * turns logging off, places ads above the buttons, sets the ad publisher id, keeps button text
 * left-aligned and has texts load in the background.
 */
package com.prisatix.android.ebook.roman.karl_may.im_lande_des_mahdi;

import com.prisatix.android.AdActivity;
import com.prisatix.android.Logging;
import com.prisatix.android.browser.BrowserActivity;
import com.prisatix.android.browser.TableOfContentsActivity;

public class MainActivity extends TableOfContentsActivity {
    
    @Override
    public void initializeClasses() {
        super.initializeClasses();
        Logging.setLogging(false);
        AdActivity.setAdAboveButtons(true);        
        AdActivity.setAdMobPublisherId("YOUR_ADMOB_PUBLISHER_ID");
        // false keeps the left-aligned, vertically centered gravity, which is also the default.
        TableOfContentsActivity.setCenteredButtonText(false);
        BrowserActivity.setLoadTextInBackground(true);
    }
}
