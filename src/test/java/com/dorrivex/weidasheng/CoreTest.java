/*
 * Calls IClientUtil requests straight from a test, with no screen, through a recorder ICallback
 * that copies what reaches it into got. Each test can then assert which path ran and with what
 * data. It also checks IParserUtil's static parsing of beans, lists and single values, and its
 * refusal of cut-off JSON.
 */
package com.dorrivex.weidasheng;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** OKClient and ICallback against the replacement server; IParserUtil on the data they hand on. */
public class CoreTest extends AppTest {

    /**
     * Slot 0 holds success data, slot 1 the success message and slot 2 the failure message; JUnit
     * makes a new instance per test, so each test starts with all three null.
     */
    private final Object[] got = new Object[3];

    private ICallback recorder() {
        return new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                // Calling super keeps ICallback's own handling, such as the failure toast the
                // login test checks.
                super.dataSuccess(data, msg);
                got[0] = data;
                got[1] = msg;
            }

            @Override
            public void dataFailure(String msg) {
                super.dataFailure(msg);
                got[2] = msg;
            }
        };
    }

    @Test
    public void successReachesDataSuccessWithTheData() {
        new IClientUtil(driver.app()).getBackgroundmat(recorder());
        // The request answers asynchronously, so got is read only after the wait.
        driver.waitSeconds(1);
        JSONObject data = (JSONObject) got[0];
        assertTrue(data.getJSONObject("backgroundmat").getString("image").endsWith("/files/login/login_bg.png"));
        assertNull(got[2]);
    }

    @Test
    public void failureReachesDataFailureWithTheServersMessageAndToastsIt() {
        // This phone was never added to the server's state, so the login fails with the server's
        // message.
        new IClientUtil(driver.app()).login("13800002001", "abc123", recorder());
        driver.waitSeconds(1);
        assertEquals("该手机号未注册", got[2]);
        assertNull(got[0]);
        assertEquals(Collections.singletonList("该手机号未注册"), driver.newToasts());
    }

    @Test
    public void parserReadsBeansAndValuesAndRefusesBrokenJson() {
        UserBean user = IParserUtil.parseObject("{\"user_id\":\"1001\",\"token\":\"t\"}", UserBean.class);
        assertEquals("1001", user.user_id);
        assertEquals(2, IParserUtil.parseArray("[{\"token\":\"a\"},{\"token\":\"b\"}]", UserBean.class).size());
        // The value comes back as the stored string, so "9.50" keeps its trailing zero.
        assertEquals("9.50", IParserUtil.getObj("amount", "{\"amount\":\"9.50\"}").toString());
        try {
            IParserUtil.parseObject("{\"user_id\":", UserBean.class);
            fail("broken JSON parsed");
        } catch (JSONException expected) {
            // the caller's request fails instead of showing half a bean
        }
    }
}
