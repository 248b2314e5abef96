package com.zenvinex.bar.customize.soft.keys.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.zenvinex.bar.customize.soft.keys.R;

/**
 * Lets the user type the four emoji of the bar (Emoji1 to Emoji4 of the "Emoji" file). Save
 * stores them and announces "emoji", as AddEmojiAtNavigation does for a set; cancel leaves them.
 */
public class CustomizeEmoji extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences emojiPrefs;
    private EditText[] emojiFields;
    /**
     * Kept in the same order as emojiFields: field i is read and stored under emojiKeys[i].
     */
    private final String[] emojiKeys = new String[]{"Emoji1", "Emoji2", "Emoji3", "Emoji4"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_emoji);
        // Same file and mode as AddEmojiAtNavigation and NavigationBarService.
        emojiPrefs = getSharedPreferences("Emoji", MODE_MULTI_PROCESS);
        emojiFields = new EditText[]{findViewById(R.id.et_emoji1), findViewById(R.id.et_emoji2),
                findViewById(R.id.et_emoji3), findViewById(R.id.et_emoji4)};
        for (int i = 0; i < emojiFields.length; i++) {
            // A key that was never saved shows as an empty field.
            emojiFields[i].setText(emojiPrefs.getString(emojiKeys[i], ""));
        }
        findViewById(R.id.btn_save_emoji).setOnClickListener(this);
        findViewById(R.id.btn_cancel_emoji).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_emoji:
                SharedPreferences.Editor editor = emojiPrefs.edit();
                for (int i = 0; i < emojiFields.length; i++) {
                    // Empty fields are stored as empty strings, not removed.
                    editor.putString(emojiKeys[i], emojiFields[i].getText().toString());
                }
                // Committed before the announcement, because the service reads the file as soon
                // as it hears "emoji".
                editor.commit();
                // The content description is the message itself and must read exactly "emoji".
                v.setContentDescription("emoji");
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                // Finishes only after announcing, so the event comes from a view that is still
                // shown.
                finish();
                break;

            case R.id.btn_cancel_emoji:
                finish();
                break;
        }
    }
}
