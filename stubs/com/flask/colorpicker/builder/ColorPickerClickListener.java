package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the flask colorpicker library (not served by any registry): told the picked colour
 * when the dialog's positive button is pressed.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
