package com.zenvinex.bar.customize.soft.keys;

import android.view.View;

/**
 * The add button of AddTextActivity: puts the entered text at the top of the list, which saves
 * it, and clears the input. An empty input adds nothing.
 */
class AddTextClickListener implements View.OnClickListener {
    private final AddTextActivity activity;

    AddTextClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.inputText.getText().toString();
        // Whitespace-only input counts as empty, but other text is added untrimmed, spaces
        // included.
        if (text.trim().isEmpty()) {
            return;
        }
        activity.adapter.addText(text);
        // Cleared only after the text was added.
        activity.inputText.setText("");
    }
}
