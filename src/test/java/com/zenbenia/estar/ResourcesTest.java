package com.zenbenia.estar;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's R and linked resource package: ids that the code reads resolve to the resource files' values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appStringsResolveFromTheLinkedPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // The app module's own R.
        assertEquals("Estar", app.getString(R.string.app_name));
        // The ui library's R id for app_name must resolve to the same string as the app's.
        assertEquals(app.getString(R.string.app_name), app.getString(com.zenbenia.ui.R.string.app_name));
    }
}
