/*
 * Shows one asset subdirectory as a scrolling index: an optional header image, a caption, a
 * description, and one button per item. A file item opens BrowserActivity at that item, and a
 * directory item opens another TableOfContentsActivity for the nested path. The target
 * subdirectory is passed through the static s_subdirectory, which each new instance copies into
 * _subdirectory when it is constructed. initializeImage and initializeIndex add views to
 * _linearLayoutIndex, so initializeContentView must run before initializeContent. The options menu
 * offers help, settings, a market search and a jump to a stored bookmark.
 */
package com.prisatix.android.browser;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisatix.android.AdActivity;
import com.prisatix.android.AndroidTools;
import com.prisatix.android.Button;
import com.prisatix.android.Program;
import com.prisatix.android.SettingsActivity;
import com.prisatix.android.Tools;

public class TableOfContentsActivity extends AdActivity {
    protected static final String TAG = "TableOfContentsActivity";
    
    protected static final String IMAGE_ROOT = "images";
    
    protected static final String DEFAULT_SUBDIRECTORY = "";
    
    /**
     * This multiplies the TextView's default size by 1.65.
     */
    protected static final float TEXT_SIZE_FACTOR_CAPTION = 1.1f * 1.5f;
    protected static final float TEXT_SIZE_FACTOR_DESCRIPTION = 1.32f;

    protected static final int SPACER_PADDING = 3;
    
    protected static final String IMAGE_FILE_NAME = "table_of_contents.jpg";
    /**
     * This is the same file name with a png extension, tried when the JPEG cannot be loaded.
     */
    protected static final String IMAGE_FILE_NAME_PNG = Tools.replaceExtension(IMAGE_FILE_NAME, "png");
    
    /**
     * This arrow and space mark directory entries; BULLET is empty, so file entries get no prefix.
     */
    protected static final String DIRECTORY_PREFIX = "\u203A ";
    protected static final String BULLET = "";
    
    protected static final boolean DEFAULT_DO_CENTER_BUTTON_TEXT = false;
    
    public static void setSubdirectory(String subdirectory) {
        s_subdirectory = subdirectory;
    }

    public static void setCenteredButtonText(boolean doCenterButtonText) {
        s_doCenterButtonText = doCenterButtonText;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // These ids must match the cases in onOptionsItemSelected; id 6 is the bookmark entry.
        menu.add(Menu.NONE, 1, Menu.NONE, Text.get("Help"));        
        menu.add(Menu.NONE, 2, Menu.NONE, Text.get("Settings"));
        menu.add(Menu.NONE, 3, Menu.NONE, Text.get("All Apps"));
        menu.add(Menu.NONE, 6, Menu.NONE, Text.get("Go to Bookmark"));

        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        
        switch (item.getItemId()) {
            case 1: {
                AndroidTools.startActivity(this, HelpActivity.class);
                break;
            }
            case 6: {
                // If no bookmark was ever stored, this opens the root subdirectory at item 0 and
                // text offset 0.
                buttonBrowserActivity(
                    Program.getStringPreference("BookmarkSubdirectory", ""),
                    Program.getIntPreference("BookmarkItem", 0),
                    Program.getIntPreference("BookmarkTextOffset", 0));
                break;
            }
            case 2: {
                AndroidTools.startActivity(this, SettingsActivity.class);
                break;
            }
            case 3: {
                AndroidTools.startActionView(this, "market://search?q=pub:ExamplePublisher");
                break;
            }
            // Handled ids return true; any other id returns whatever the base class returns.
            default: result = super.onOptionsItemSelected(item);
        }
    
        return result;
    }
    
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // This runs outside the try block; only exceptions from the base handler are shown in an
        // alert and logged instead of propagating.
        updateAds();
        try {
            super.onConfigurationChanged(configuration);
            
        }
        catch (Throwable throwable) {
            AndroidTools.showAlertDialog(this, throwable);
            Log.e(TAG + ".onConfigurationChanged", throwable.getMessage(), throwable);
        }
    }
    
    @Override
    public void initializeClasses() {
        super.initializeClasses();
        
        // The static is reset right away, so a later launch shows the root unless setSubdirectory
        // is called again first. This instance keeps the value it copied into _subdirectory at
        // construction.
        s_subdirectory = DEFAULT_SUBDIRECTORY;
        // A null or empty subdirectory means the root level, so the app name becomes the caption.
        if (_subdirectory == null || _subdirectory.length() < 1) {
            setCaption(Program.getAppName());
        }
        else {
            setCaption(Tools.toButtonText(_subdirectory));
        }
        
        Text.initialize();
    }
    
    @Override
    protected void initializeContent() {
        super.initializeContent();
                
        // Both counters are reset before the item list is rebuilt.
        _numberOfItems = 0;
        _currentItem = 0;
        
        // The items must be loaded before the index, because initializeIndex sizes its loop from
        // _numberOfItems and _itemFileNames. The image is inserted at position 0, so its order
        // among these calls does not change the layout.
        initializeImage();
        initializeItems();
        initializeIndex();
    }

    @Override
    protected void initializeContentView() {
        super.initializeContentView();
        
        _scrollView = new ScrollView(this);
        _scrollView.setBackgroundColor(Color.TRANSPARENT);
        _scrollView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        _textViewCaption = new TextView(this);
        _textViewCaption.setText(_caption);
        _textViewCaption.setBackgroundColor(Color.TRANSPARENT);
        _textViewCaption.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // getTextSize returns pixels, so the scaled size is set in pixel units to avoid a second
        // density conversion.
        _textViewCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, _textViewCaption.getTextSize() * TEXT_SIZE_FACTOR_CAPTION);
        _textViewCaption.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        _textViewDescription = new TextView(this);
        _textViewDescription.setText(Text.get("Table of Contents"));
        _textViewDescription.setBackgroundColor(Color.TRANSPARENT);
        _textViewDescription.setPadding(0, 0, 0, SPACER_PADDING);
        _textViewDescription.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        _textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, _textViewDescription.getTextSize() * TEXT_SIZE_FACTOR_DESCRIPTION);
        _textViewDescription.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        _linearLayoutIndex = new LinearLayout(this);
        _linearLayoutIndex.setOrientation(LinearLayout.VERTICAL);
        _linearLayoutIndex.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        // A ScrollView takes a single direct child, so the caption, the description, the image and
        // all buttons are placed in _linearLayoutIndex.
        _linearLayoutContent.addView(_scrollView);
        _scrollView.addView(_linearLayoutIndex);
        _linearLayoutIndex.addView(_textViewCaption);
        _linearLayoutIndex.addView(_textViewDescription);
    }
    
    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        // The null checks skip views that do not exist yet, in case this runs before
        // initializeContentView.
        if (_textViewCaption != null) _textViewCaption.setTextColor(textColor);        
        if (_textViewDescription != null) _textViewDescription.setTextColor(textColor);        
    }
    
    protected void initializeImage() {
        // The path has the form images/<subdirectory>/table_of_contents.jpg; if neither the JPEG
        // nor the PNG loads, no image view is added and no error is shown.
        String imageDirectory = Tools.appendPath(IMAGE_ROOT, _subdirectory);
        String imageFile = Tools.appendPath(imageDirectory, IMAGE_FILE_NAME);
        _bitmap = AndroidTools.getDownscaledBitmap(_assetManager, imageFile, _maxDisplayDimension, _maxDisplayDimension);
        
        if (_bitmap == null) {
            imageFile = Tools.appendPath(imageDirectory, IMAGE_FILE_NAME_PNG);
            _bitmap = AndroidTools.getDownscaledBitmap(_assetManager, imageFile, _maxDisplayDimension, _maxDisplayDimension);
        }
        
        if (_bitmap == null) return;
        
        _imageView = new ImageView(this);
        _imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        _imageView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        _imageView.setImageBitmap(_bitmap);
        _imageView.setAdjustViewBounds(true); // Maintain image aspect ratio.
        _imageView.setPadding(0, 0, 0, SPACER_PADDING);
    
        // Position 0 places the image above the caption and the description.
        _linearLayoutIndex.addView(_imageView, 0);
    }
 
    protected void initializeItems() {
        _itemFileNames = BrowserActivity.getItemFileNames(this, _assetManager, _subdirectory, false);
        _numberOfItems = _itemFileNames.length;
        
        // An empty list only shows an alert; the screen still appears with its caption and no
        // buttons.
        if (_numberOfItems < 1) {
            AndroidTools.showAlertDialog(this, "MISSING DATA", "Can't find any items to show!");
        }
    }
    
    protected void initializeIndex() {
        // These final copies are captured by each click listener, so a button keeps the
        // subdirectory it was built for.
        final String SUBDIRECTORY = _subdirectory;
        final int GRAVITY = s_doCenterButtonText ? (Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL) :
            (Gravity.LEFT | Gravity.CENTER_VERTICAL);
       
        _buttons = new Button[_numberOfItems];
       
        for (int i = 0; i < _numberOfItems; ++i) {
            final String itemFileName = _itemFileNames[i];
            // The item is checked under data/<subdirectory>/; anything that is not a file is
            // treated as a directory.
            final boolean IS_FILE = Tools.isFile(
                _assetManager,
                Tools.appendPath(Tools.appendPath("data", SUBDIRECTORY), itemFileName));
            final int ITEM_INDEX = i;
            
            _buttons[i] = new Button(this);
            
            String buttonText = Tools.toButtonText(itemFileName);
            // Only the first button's label is passed through Text.get.
            if (i == 0) {
                buttonText = Text.get(buttonText);
            }

            String prefix = IS_FILE ? BULLET : DIRECTORY_PREFIX;

            _buttons[i].setGravity(GRAVITY);
            _buttons[i].setText(prefix + buttonText);
            _buttons[i].setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));            
            _buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (IS_FILE) {
                        // The position in this list is passed as the start item, with text offset
                        // 0.
                        buttonBrowserActivity(SUBDIRECTORY, ITEM_INDEX, 0);
                    }
                    else {
                        // For example, subdirectory "a" and item "b" open a new index for
                        // appendPath("a", "b").
                        buttonTableOfContentsActivity(Tools.appendPath(SUBDIRECTORY, _itemFileNames[ITEM_INDEX]));
                    }
                }
            });
            
            _linearLayoutIndex.addView(_buttons[i]);
        }
    }
    
    /**
     * BrowserActivity receives its settings through static setters, so they must be set before
     * startActivity.
     */
    protected void buttonBrowserActivity(String subdirectory, int item, int textOffset) {
        updateAds();
        BrowserActivity.setSubdirectory(subdirectory);
        BrowserActivity.setStartItem(item);
        BrowserActivity.setStartTextOffset(textOffset);
        AndroidTools.startActivity(this, BrowserActivity.class);
    }
    
    protected void buttonTableOfContentsActivity(String subdirectory) {
        updateAds();
        // The new instance copies this static into _subdirectory when it is constructed.
        setSubdirectory(subdirectory);
        AndroidTools.startActivity(this, TableOfContentsActivity.class);
    }
    
    protected void setCaption(String caption) {
        // A null caption becomes empty, so the caption view always receives a non-null string.
        if (caption == null) {
            _caption = "";
        }
        else {
            // Break the caption into lines at " - " separators, limited by the maximum line length.
            final int MAXIMUM_LINE_LENGTH = 26;
            _caption = Tools.replaceIfPartLengthNotExceeded(caption, " - ", "\n", MAXIMUM_LINE_LENGTH);
        }
    }

    /**
     * This static hands the target subdirectory from the launching screen to the next instance.
     */
    protected static String s_subdirectory = DEFAULT_SUBDIRECTORY;
    
    /**
     * It is read when the index is built and chooses centered or left-aligned button text.
     */
    protected static boolean s_doCenterButtonText = DEFAULT_DO_CENTER_BUTTON_TEXT;

    protected int _numberOfItems = 0;
    protected int _currentItem = 0;
    protected String[] _itemFileNames = null;
    
    protected Button[] _buttons = null;
    
    protected String _caption = "";
    /**
     * The field initializer copies the static at construction, before initializeClasses resets it.
     */
    protected String _subdirectory = s_subdirectory;

    protected ScrollView _scrollView = null;
    protected LinearLayout _linearLayoutIndex = null;
    protected TextView _textViewCaption = null;
    protected TextView _textViewDescription = null; 
    protected ImageView _imageView = null;
    protected Bitmap _bitmap = null;
}
