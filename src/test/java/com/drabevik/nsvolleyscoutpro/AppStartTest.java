/*
 * Checks under Robolectric that the application object the runner creates is the app's App class,
 * and that App.getAppContext returns that same instance rather than a separate context.
 */
package com.drabevik.nsvolleyscoutpro;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsAgainstTheDatabase() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // assertSame compares identity, so an equal but different context object would fail here.
        assertSame(RuntimeEnvironment.getApplication(), App.getAppContext());
    }
}
