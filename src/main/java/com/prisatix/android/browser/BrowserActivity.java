/*
 * Reader screen. When an instance is created it copies the static start values into its own
 * fields. It then loads the chosen item's text from the assets, on the calling thread or on a
 * worker thread behind a progress dialog, shows it, and scrolls to the start offset. The item
 * index picks a name from the sorted listing of data/<subdirectory>. The menu adds Set Bookmark,
 * which saves the subdirectory, the item and the offset of the first visible character under fixed
 * preference keys. onResume reapplies padding and text size from the settings.
 */
package com.prisatix.android.browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.prisatix.android.AndroidTools;
import com.prisatix.android.Logging;
import com.prisatix.android.Program;
import com.prisatix.android.SettingsActivity;
import com.prisatix.android.Tools;

import java.io.IOException;
import java.util.Scanner;
import java.util.TreeSet;

/**
 * Shows an item of data/<subdirectory>. The setters are static handoffs, read by a new instance.
 */
public class BrowserActivity extends HelpActivity {
    protected static final String TAG = "BrowserActivity";

    public static void setSubdirectory(String subdirectory) {
        s_subdirectory = subdirectory;
    }

    public static void setStartItem(int startItem) {
        s_startItem = startItem;
    }

    public static void setStartTextOffset(int startTextOffset) {
        s_startTextOffset = startTextOffset;
    }

    public static void setLoadTextInBackground(boolean loadTextInBackground) {
        s_loadTextInBackground = loadTextInBackground;
    }

    // A subfolder's files may be listed as "subfolder/file".
    public static String[] getItemFileNames(Context context, AssetManager assetManager, String subdirectory, boolean doShowAlert) {
        TreeSet<String> itemFileNames = new TreeSet<String>();
        try {
            // Only the first segment of each entry counts. The TreeSet drops duplicates and sorts
            // the names, which gives the stable order that item indexes refer to.
            for (String path : assetManager.list(Tools.appendPath("data", subdirectory))) itemFileNames.add(path.split("/")[0]);
        }
        catch (IOException exception) {
            // On failure the result is empty, and an alert shows only if one was asked for.
            if (doShowAlert) AndroidTools.showAlertDialog(context, exception);
        }
        return itemFileNames.toArray(new String[0]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 1, Menu.NONE, Text.get("Set Bookmark"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items go to the superclass, and so does Set Bookmark before any text has
        // loaded.
        if (item.getItemId() != 1 || _text == null) return super.onOptionsItemSelected(item);
        // The offset of the first visible character.
        Layout layout = _textView.getLayout();
        // Scroll position minus the top padding is the y position inside the text layout; the
        // start of that line is saved.
        int line = layout.getLineForVertical(_scrollView.getScrollY() - _textView.getTotalPaddingTop());
        Program.setStringPreference("BookmarkSubdirectory", _subdirectory);
        Program.setIntPreference("BookmarkItem", _item);
        Program.setIntPreference("BookmarkTextOffset", layout.getLineStart(line));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        int padding = SettingsActivity.get(SettingsActivity.TEXT_PADDING);
        _textView.setPadding(padding, padding, padding, padding);
        // The size is the platform's default TextView size times the factor in percent. Example: a
        // 14 px default at a factor of 200 gives 28 px.
        _textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, new TextView(this).getTextSize() * SettingsActivity.get(SettingsActivity.TEXT_SIZE_FACTOR) / 100);
    }

    // The item's text instead of the help text. Without background loading, all runs at once.
    @Override
    protected void initializeContent() {
        // The dialog is created on the UI thread before the worker starts and is dismissed on the
        // UI thread after loading.
        final ProgressDialog progressDialog = s_loadTextInBackground ? ProgressDialog.show(this, null, Text.get("Loading text"), true) : null;
        Runnable loader = new Runnable() {
            @Override
            public void run() {
                try {
                    // The listing is read again here and indexed by _item. An index past its end
                    // throws, which is caught below and shown as an alert.
                    String path = Tools.appendPath(Tools.appendPath("data", _subdirectory), getItemFileNames(null, _assetManager, _subdirectory, false)[_item]);
                    Logging.log(TAG, path);
                    Scanner scanner = new Scanner(_assetManager.open(path), "UTF-8");
                    // With \A as the delimiter, next() returns the whole stream as one token. An
                    // empty file makes next() throw, which is caught below.
                    _text = scanner.useDelimiter("\\A").next();
                    scanner.close();
                }
                catch (Throwable throwable) {
                    // Any failure is stored for showText instead of thrown, because it may happen
                    // on the worker thread.
                    _throwable = throwable;
                }
                // Called on the UI thread, runOnUiThread runs the task at once; called from the
                // worker, it queues the task. Either way, views are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) progressDialog.dismiss();
                        showText();
                    }
                });
            }
        };
        if (s_loadTextInBackground) new Thread(loader).start();
        else loader.run();
    }

    protected void showText() {
        if (_throwable != null) {
            AndroidTools.showAlertDialog(this, _throwable);
            return;
        }
        _textView.setText(_text);
        // Once the text is laid out, the start offset's line goes to the top.
        _scrollView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = _textView.getLayout();
                // getLineForOffset maps the saved character offset to its line. Adding the top
                // padding undoes the subtraction made when the bookmark was set.
                _scrollView.scrollTo(0, _textView.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(_textOffset)));
            }
        });
    }

    protected static String s_subdirectory = "";
    protected static int s_startItem = 0;
    protected static int s_startTextOffset = 0;
    protected static boolean s_loadTextInBackground = false;

    /**
     * Field initialisers copy the static values when the instance is built, so later setter calls
     * don't affect a screen that already exists.
     */
    protected String _subdirectory = s_subdirectory;
    protected int _item = s_startItem;
    protected int _textOffset = s_startTextOffset;
    protected String _text = null;
    protected Throwable _throwable = null;
}
