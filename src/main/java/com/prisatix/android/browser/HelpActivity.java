/*
 * Screen with one scrolling text view in the content area, filled with the help text.
 * BrowserActivity reuses these views and replaces the text.
 */
package com.prisatix.android.browser;

import android.widget.ScrollView;
import android.widget.TextView;

import com.prisatix.android.AdActivity;

public class HelpActivity extends AdActivity {
    @Override
    protected void initializeContentView() {
        super.initializeContentView();
        _textView = new TextView(this);
        _scrollView = new ScrollView(this);
        _scrollView.addView(_textView);
        _linearLayoutContent.addView(_scrollView);
    }

    @Override
    protected void initializeContent() {
        super.initializeContent();
        _textView.setText(Text.get("HelpText"));
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        // Runs from onResume, so the text follows the saved colour.
        _textView.setTextColor(textColor);
    }

    protected ScrollView _scrollView = null;
    protected TextView _textView = null;
}
