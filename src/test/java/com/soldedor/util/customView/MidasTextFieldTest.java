/*
 * Types into MidasTextField's inner typefield one key at a time, the way a keyboard would, and
 * reads the whole field back. It checks that Roman letters become Nepali at each space, and that
 * clicking the language label keeps the typing in English.
 */
package com.soldedor.util.customView;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The answer field that turns Roman typing into Nepali at each space (EN switches it off). */
@RunWith(RobolectricTestRunner.class)
public class MidasTextFieldTest {

    private final MidasTextField field = new MidasTextField(Robolectric.buildActivity(MainLoginActivity.class).setup().get());

    /**
     * Each character is inserted at the cursor on its own, so the field's text handling runs per
     * key. The field keeps its text between calls, so a second call in the same test appends to
     * the first.
     */
    private String type(String keys) {
        EditText input = field.findViewById(R.id.typefield);
        for (char key : keys.toCharArray()) {
            input.getText().insert(input.getSelectionEnd(), String.valueOf(key));
        }
        return field.getText().toString();
    }

    @Test
    public void eachSpaceTurnsTheWordsIntoNepali() {
        assertEquals("बोई ", type("boI "));
        // Words already converted stay as they are, and only the newly typed words are turned at
        // the next space.
        assertEquals("बोई बे कम ", type("be kam "));
    }

    @Test
    public void theLanguageLabelSwitchesToEnglishTyping() {
        field.findViewById(R.id.lang).performClick();
        assertEquals("be kam ", type("be kam "));
    }
}
