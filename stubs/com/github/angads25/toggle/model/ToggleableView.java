package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the angads25 toggle library (not served by any registry): the base type that
 * OnToggledListener receives. LabeledSwitch holds the state.
 */
public abstract class ToggleableView extends View {

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
