/*
 * Robolectric tests that drive the app as a user would. launch opens a screen. tap presses a menu
 * item or button by its label and returns the screen that follows. screen renders the views, the
 * menu and the latest alert as lines of text to compare. Started screens are stacked in
 * s_controllers, so a screen that finishes can be destroyed and the one below it resumed, as on a
 * device. The tests cover the start screen, alerts for absent data, reading with a bookmark,
 * settings, and German text.
 */
package com.prisatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisatix.android.browser.BrowserActivity;
import com.prisatix.android.browser.TableOfContentsActivity;
import com.prisatix.android.ebook.roman.karl_may.im_lande_des_mahdi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Renders the table-of-contents entries and is shared by two tests. Its last line is completed
     * by the first menu item's title, which follows it in both assertions.
     */
    private static final String ITEMS = "[button] 1 Vorwort\n[button] \u203A 2 Erster Teil\n[menu] ";

    @Test
    public void startScreenFolderHelpAndAllApps() throws Exception {
        Activity main = launch(MainActivity.class);
        assertEquals("== MainActivity\nAd stand-in for YOUR_ADMOB_PUBLISHER_ID, load 1\n[picture]\nKarl May\nIm Lande des Mahdi\n"
            + "Table of Contents\n" + ITEMS + "Help\n[menu] Settings\n[menu] All Apps\n[menu] Go to Bookmark\n", screen(main));
        // A button counts when its text ends with the label, so the leading mark on a folder entry
        // doesn't stop the tap.
        assertTrue(screen(tap(main, "2 Erster Teil")).contains("1\n2 Erster Teil\nTable of Contents\n[button] 1 Erstes Kapitel\n"));
        // The main screen's ad view now reports a second load.
        assertTrue(screen(main).contains("load 2"));
        assertTrue(screen(tap(main, "Help")).contains("1\nTap an entry"));
        // Index 2 follows the menu order rendered above: Help, Settings, All Apps.
        main.onOptionsItemSelected(menu(main).getItem(2)); // All Apps.
        assertEquals("market://search?q=pub:ExamplePublisher", shadowOf(main).getNextStartedActivity().getDataString());
        // A piece longer than the limit leaves the string as it was.
        assertEquals("AB - C", Tools.replaceIfPartLengthNotExceeded("AB - C", " - ", "\n", 1));
    }

    @Test
    public void missingItemsAlert() throws Exception {
        TableOfContentsActivity.setSubdirectory("Leer");
        // Static setters keep their values between screens in one test, so the browser below also
        // reads the subdirectory "Leer".
        assertTrue(screen(launch(TableOfContentsActivity.class)).endsWith("[alert] MISSING DATA\n"));
        BrowserActivity.setStartItem(1);
        // The alert title is the exception's simple class name, as set in
        // AndroidTools.showAlertDialog.
        assertTrue(screen(launch(BrowserActivity.class)).endsWith("[alert] FileNotFoundException\n"));
    }

    @Test
    public void fileShowsItsTextInTheSavedSizeAndKeepsABookmark() throws Exception {
        // Setting0 is the text size factor; 200 percent should double the default size.
        Program.setIntPreference("Setting0", 200);
        Activity main = launch(MainActivity.class);
        Activity browser = tap(main, "1 Vorwort");
        // Index 0 is the ad view, which is also a TextView and comes first, as the start screen's
        // rendering shows.
        TextView textView = find(browser, TextView.class).get(1);
        assertTrue(screen(browser).contains("1\nPlatzhalter für das Vorwort.\n2\n"));
        assertEquals(2 * new TextView(browser).getTextSize(), textView.getTextSize(), 0.01);

        ScrollView scrollView = find(browser, ScrollView.class).get(0);
        scrollView.scrollTo(0, textView.getTotalPaddingTop() + textView.getLayout().getLineTop(10));
        tap(browser, "Set Bookmark");
        // Go to Bookmark opens a new screen, which must land at the same scroll position.
        assertEquals(scrollView.getScrollY(), find(tap(main, "Go to Bookmark"), ScrollView.class).get(0).getScrollY());
    }

    @Test
    public void settingsSaveWithOkAndReset() throws Exception {
        Activity settings = tap(launch(MainActivity.class), "Settings");
        List<SeekBar> seekBars = find(settings, SeekBar.class);
        // Moves every slider away from its default so that Reset has something to undo.
        for (SeekBar seekBar : seekBars) seekBar.setProgress(1);
        tap(settings, "Reset All Settings");
        // Reset restores the defaults on the sliders without leaving the screen. Indexes 0, 1 and
        // 8 are the size factor, the padding and the background's blue.
        assertEquals("100 8 255", seekBars.get(0).getProgress() + " " + seekBars.get(1).getProgress() + " " + seekBars.get(8).getProgress());
        seekBars.get(3).setProgress(255); // Text red.
        seekBars.get(8).setProgress(0); // Background blue.
        // OK saves and finishes, so tap returns the resumed main screen, whose onResume applies
        // the new colours.
        Activity main = tap(settings, "OK");
        TextView caption = find(main, TextView.class).get(1);
        assertEquals(0xFFFF0000, caption.getCurrentTextColor());
        // White with its blue at 0 is yellow. The view three levels above the caption carries the
        // background colour.
        assertEquals(0xFFFFFF00, ((ColorDrawable) ((View) caption.getParent().getParent().getParent()).getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "de")
    public void germanDeviceReadsGerman() throws Exception {
        // The qualifier sets the default locale, so BasicText picks the German table.
        assertTrue(screen(launch(MainActivity.class)).contains("Inhaltsverzeichnis\n" + ITEMS + "Hilfe\n"));
    }

    public static Activity launch(Class<? extends Activity> activityClass) throws Exception {
        // Each launch starts a fresh stack of screens.
        s_controllers.clear();
        return open(Robolectric.buildActivity(activityClass));
    }

    // The screen that follows.
    public static Activity tap(Activity activity, String label) throws Exception {
        Menu menu = menu(activity);
        for (int i = 0; i < menu.size(); ++i) {
            // Menu titles must match in full; buttons below match by their ending.
            if (label.equals(menu.getItem(i).getTitle())) activity.onOptionsItemSelected(menu.getItem(i));
        }
        for (TextView button : find(activity, android.widget.Button.class)) {
            if (button.getText().toString().endsWith(label)) button.performClick();
        }
        // A started screen with a component is opened and returned. An implicit intent, such as
        // one for a view URI, is not.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null && intent.getComponent() != null) {
            return open(Robolectric.buildActivity((Class) Class.forName(intent.getComponent().getClassName()), intent));
        }
        // With no new screen and no finish, the same screen stays in front.
        if (!activity.isFinishing()) return activity;
        s_controllers.pop().destroy();
        // The finished screen is destroyed, and the one below is paused and resumed so that its
        // onResume reads the settings again.
        return s_controllers.peek().pause().resume().get();
    }

    public static String screen(Activity activity) {
        String screen = "== " + activity.getClass().getSimpleName() + "\n";
        // find lists views depth-first in layout order, so the lines follow the screen from top to
        // bottom.
        for (View view : find(activity, View.class)) {
            if (view instanceof TextView) screen += (view instanceof android.widget.Button ? "[button] " : "") + ((TextView) view).getText() + "\n";
            if (view instanceof ImageView) screen += "[picture]\n";
        }
        Menu menu = menu(activity);
        for (int i = 0; i < menu.size(); ++i) screen += "[menu] " + menu.getItem(i).getTitle() + "\n";
        AlertDialog alertDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the latest alert is listed, and only while it still shows.
        if (alertDialog != null && alertDialog.isShowing()) screen += "[alert] " + shadowOf(alertDialog).getTitle() + "\n";
        return screen;
    }

    protected static Menu menu(Activity activity) {
        // A fresh menu is built each time, and the activity fills it as the platform would.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    public static <T extends View> List<T> find(Activity activity, Class<T> type) {
        List<T> views = new ArrayList<T>();
        find(activity.findViewById(android.R.id.content), type, views);
        return views;
    }

    protected static <T extends View> void find(View view, Class<T> type, List<T> views) {
        if (type.isInstance(view)) views.add(type.cast(view));
        // Recurses into every ViewGroup child, adding a parent before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); ++i) find(((ViewGroup) view).getChildAt(i), type, views);
    }

    protected static Activity open(ActivityController<? extends Activity> controller) throws Exception {
        // setup runs the lifecycle through create, start and resume until the screen is visible.
        s_controllers.push(controller.setup());
        // Waits for a background load.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing(); ++i) {
            // Runs up to 500 rounds of 10 ms, about five seconds, while the progress dialog shows.
            // Idling the main looper runs the queued showText, which dismisses the dialog.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    /**
     * The top of the stack is the screen in front; launch clears the stack.
     */
    protected static ArrayDeque<ActivityController<?>> s_controllers = new ArrayDeque<ActivityController<?>>();
}
