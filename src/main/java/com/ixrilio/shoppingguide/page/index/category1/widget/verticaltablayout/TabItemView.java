/*
 * Abstract FrameLayout base for checkable tab views; subclasses must implement the Checkable state
 * methods.
 */
package com.ixrilio.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {
    public TabItemView(Context context) {
        super(context);
    }
}
