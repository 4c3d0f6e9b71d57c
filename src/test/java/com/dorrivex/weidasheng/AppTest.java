package com.dorrivex.weidasheng;

import com.dorrivex.weidasheng.util.SP;
import com.dorrivex.weidasheng.util.network.OKClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/** Base of the tests that run the app: the replacement server is up before the app starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected AppDriver driver;

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
    }

    /**
     * Each test is a fresh install: the app's statics outlive Robolectric's per-test Application,
     * so the preferences singleton is bound anew to this test's Application.
     */
    @Before
    public void startDriver() throws Exception {
        for (String name : new String[]{"mSP", "mSharedpreferences"}) {
            Field f = SP.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        MyApp.mSP = SP.getInstance(RuntimeEnvironment.getApplication());
        MyApp.REMINDTIME = 0;
        driver = new AppDriver();
    }

    /** Signs in with a password on the login screen, started by intent. */
    protected void signInWithPassword(String phone, String password) throws Exception {
        driver.start("com.dorrivex.weidasheng.ui.account.NewLoginActivity");
        driver.type("phone", phone);
        driver.type("password", password);
        driver.tap("login");
        driver.waitSeconds(1);
    }

    /** Types a key into the search screen's field and presses the keyboard's search key. */
    protected void typeAndSearch(String key) {
        driver.type("search_edit", key);
        driver.ime("search_edit");
        driver.waitSeconds(1);
    }

    /** Lets the requests still on their way end here, so that no answer reaches the next test. */
    @After
    public void finishRequests() throws Exception {
        Field f = OKClient.class.getDeclaredField("okHttpClient");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(null);
        for (int i = 0; i < 50 && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(100);
    }
}
