/*
 * Subclasses GridView, adding nothing beyond passing the context on.
 */
package com.talrirex.tamil_learning.helperClass;

import android.content.Context;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }
}
