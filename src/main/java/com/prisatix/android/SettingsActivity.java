/*
 * Settings screen built from parallel index tables. Each index of LABELS, DEFAULTS and _seekBars
 * is one integer stored under KEY plus that index, and each colour takes three consecutive
 * indexes. Sliders start at the saved values. OK saves all of them, Cancel saves nothing, and
 * Reset only moves the sliders to the defaults without saving. Other screens read the values
 * through get and getColorSetting.
 */
package com.prisatix.android;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A slider per setting. A colour is three settings: red, green, blue.
 */
public class SettingsActivity extends AdActivity {
    public static final int TEXT_SIZE_FACTOR = 0; // Percent.
    public static final int TEXT_PADDING = 1;
    public static final int BRIGHTNESS = 2; // Percent.
    public static final int TEXT_COLOR = 3;
    public static final int BACKGROUND_COLOR = 6;

    protected static final String KEY = "Setting";
    protected static final String[] LABELS = { "Text Size Factor", "Text Padding", "Brightness", "Red", "Green", "Blue", "Red", "Green", "Blue" };
    /**
     * By default the text is black (indexes 3–5) on a white background (indexes 6–8).
     */
    protected static final int[] DEFAULTS = { 100, 8, 100, 0, 0, 0, 255, 255, 255 };
    protected static final String[] BUTTONS = { "Reset All Settings", "OK", "Cancel" };

    public static int get(int setting) {
        // Example: TEXT_PADDING reads the key "Setting1" and falls back to 8.
        return Program.getIntPreference(KEY + setting, DEFAULTS[setting]);
    }

    public static int getColorSetting(int setting) {
        // Reads indexes setting, setting+1 and setting+2 as red, green and blue. BACKGROUND_COLOR
        // (6) gives white by default.
        return Color.rgb(get(setting), get(setting + 1), get(setting + 2));
    }

    @Override
    protected void initializeContentView() {
        super.initializeContentView();

        _linearLayoutSettings = new LinearLayout(this);
        _linearLayoutSettings.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(_linearLayoutSettings);
        _linearLayoutContent.addView(scrollView);

        addTextView("SettingsSlidersDescriptionText");
        for (int i = 0; i < LABELS.length; ++i) {
            if (i == TEXT_COLOR) addTextView("Text Color");
            if (i == BACKGROUND_COLOR) addTextView("Background Color");
            addTextView(LABELS[i]);
            _seekBars[i] = new SeekBar(this);
            // The maximum is 300 for the text size factor, 100 for padding and brightness, and 255
            // for each colour channel.
            _seekBars[i].setMax(i == TEXT_SIZE_FACTOR ? 300 : i < TEXT_COLOR ? 100 : 255);
            _seekBars[i].setProgress(get(i));
            _linearLayoutSettings.addView(_seekBars[i]);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id tells the button.
                for (int i = 0; i < LABELS.length; ++i) {
                    // Ids follow the order of BUTTONS. Id 0 resets the sliders and keeps the
                    // screen open. Id 1 saves every slider. Id 2 saves nothing. Ids 1 and 2 both
                    // close the screen.
                    if (view.getId() == 0) _seekBars[i].setProgress(DEFAULTS[i]);
                    if (view.getId() == 1) Program.setIntPreference(KEY + i, _seekBars[i].getProgress());
                }
                if (view.getId() > 0) finish();
            }
        };
        for (int i = 0; i < BUTTONS.length; ++i) {
            Button button = new Button(this);
            // The button's index in BUTTONS doubles as the view id that the listener reads.
            button.setId(i);
            button.setText(Text.get(BUTTONS[i]));
            button.setOnClickListener(onClickListener);
            _linearLayoutSettings.addView(button);
        }
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        // Called from onResume, after the views exist, so every label follows the saved text
        // colour.
        for (TextView textView : _textViews) textView.setTextColor(textColor);
    }

    protected void addTextView(String key) {
        TextView textView = new TextView(this);
        textView.setText(Text.get(key));
        _textViews.add(textView);
        _linearLayoutSettings.addView(textView);
    }

    protected ArrayList<TextView> _textViews = new ArrayList<TextView>();
    protected LinearLayout _linearLayoutSettings = null;
    protected SeekBar[] _seekBars = new SeekBar[LABELS.length];
}
