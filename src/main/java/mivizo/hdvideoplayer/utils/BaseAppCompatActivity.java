/*
 * Makes each subclass name the layout it shows through getLayoutResource.
 */
package mivizo.hdvideoplayer.utils;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected abstract int getLayoutResource();
}
