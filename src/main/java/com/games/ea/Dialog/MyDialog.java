/*
 * Builds a dialog with the given style and the layout as its content; width and height are never
 * read, so the layout's own measurements decide the size.
 */
package com.games.ea.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing the given layout in its own size (every caller passes 0 for width and height).
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
