package com.dorrivex.weidasheng;

import android.app.Activity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Starts the app as Android would: the replacement server on this machine, then the manifest's
 * launcher activity (or the one named by -Dactivity=CLASS), then the steps of -Dsteps="..." (see
 * AppDriver.run), printing the screen after each and writing a PNG of the last one to -Dshot
 * (default target/screen.png). With no steps it is the start job's test.
 */
public class AppRunner extends AppTest {

    @Test
    public void start() throws Exception {
        String activity = System.getProperty("activity", "");
        Activity first = activity.isEmpty() ? driver.launch() : driver.start(activity);
        System.out.println("== start\n" + driver.report());
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) {
            driver.waitSeconds(3);
            System.out.println("== wait:3\n" + driver.report());
            assertNotNull(driver.top());
            assertNotEquals(first.getClass(), driver.top().getClass());
        } else {
            driver.run(steps);
        }
        driver.screenshot(new File(System.getProperty("shot", "target/screen.png")));
    }
}
