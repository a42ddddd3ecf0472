/*
 * Checks that UsernameInputFilter, installed on an EditText, removes every character but digits,
 * "+" and "-" from text set on the field.
 */
package com.yy.comm.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UsernameInputFilterTest {

    @Test
    public void phoneFieldKeepsOnlyDigitsPlusAndMinus() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new UsernameInputFilter()});
        // Removing a, b, the space and x from "ab+86-138 0013x8000" leaves "+86-13800138000".
        field.setText("ab+86-138 0013x8000");
        assertEquals("+86-13800138000", field.getText().toString());
    }
}
