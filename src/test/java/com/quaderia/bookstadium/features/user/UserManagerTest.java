package com.quaderia.bookstadium.features.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;
import com.quaderia.common.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The token rule that the login state rests on: logged in only with a user and a token, both kept. */
@RunWith(AppTestRunner.class)
public class UserManagerTest {

    @Test
    public void aTokenCountsOnlyWithAUserAndLogoutForgetsBoth() throws Exception {
        AppTest.logout();
        UserManager users = UserManager.getInstance();
        users.setToken("t-without-user");
        assertEquals("", users.getToken());
        assertFalse(users.isLogin());

        LoginInfo info = AppTest.loginAs("13900000000", "test1234");
        assertTrue(users.isLogin());
        assertEquals(info.getToken(), SPUtil.getString("token"));
        assertEquals("13900000000", users.getUser().getPhone());
        assertEquals(info.getAppUser().getId(), users.getUserId());

        users.cleanUserInfo();
        assertFalse(users.isLogin());
        assertNull(users.getUser());
        assertEquals("", users.getUserId());
        assertEquals("", SPUtil.getString("token"));
    }
}
