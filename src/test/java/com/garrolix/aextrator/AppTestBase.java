package com.garrolix.aextrator;

import org.junit.After;

/**
 * What every test class runs: when a test ends, the screens it opened are closed, so a worker still
 * running posts to a finished screen and the program drops the post, not the next test's start-up.
 */
public abstract class AppTestBase {
    @After
    public void closeTheScreensItOpened() {
        TestSupport.closeScreens();
    }
}
