/*
 * Checks under Robolectric that CustomeAdData makes one cell per app name and fills cell 1 with
 * "Beta", while its size and rating texts stay within set patterns.
 */
package com.example.mylibrary.exit;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.*;

import com.example.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CustomeAdDataTest {
    @Test
    public void fillsACellPerApp() {
        Context context = RuntimeEnvironment.getApplication();
        CustomeAdData adapter = new CustomeAdData(context, new ArrayList<>(Arrays.asList("Alpha", "Beta")),
                new ArrayList<>(Arrays.asList("", "")), null, null);
        assertEquals(2, adapter.getCount());
        View cell = adapter.getView(1, null, null);
        assertEquals("Beta", text(cell, R.id.appname1));
        // Matches the whole string: either empty or 1M through 99M.
        assertTrue(text(cell, R.id.text_size).matches("|[1-9][0-9]?M"));
        // Either empty or 3.0 through 4.8.
        assertTrue(text(cell, R.id.rate).matches("|[34]\\.[0-8]"));
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
