package com.quaderia.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The password is sent to the server as the MD5 hex that EncryptUtil makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptUtilTest {

    @Test
    public void md5IsLowercaseHexAndEmptyForNoInput() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtil.toMD5("123456"));
        assertEquals("", EncryptUtil.toMD5(""));
        assertEquals("", EncryptUtil.toMD5(null));
    }
}
