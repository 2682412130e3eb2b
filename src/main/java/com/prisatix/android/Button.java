/*
 * A plain platform button under this package's own name; it adds no behaviour.
 */
package com.prisatix.android;

import android.content.Context;

public class Button extends android.widget.Button {
    public Button(Context context) {
        super(context);
    }
}
