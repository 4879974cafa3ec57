/*
 * Checks that the DNS test screen shows the two DNS values held in system settings and saves typed
 * ones back. A seeded dns1 shows with dns2 as null, and after saving and the success toast, a
 * fresh read shows both typed values.
 */
package com.quaderia.bookstadium;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class TestDnsActivityTest {

    @Test
    public void showsTheSystemDnsValuesAndSavesTheTypedOnes() {
        // Only dns1 is seeded, so the expected text shows dns2 as null.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "wifi_static_dns1", "10.0.0.53");
        TestDnsActivity dns = Robolectric.buildActivity(TestDnsActivity.class).setup().get();
        dns.findViewById(R.id.btn_get_dns).performClick();
        assertEquals("dns1:10.0.0.53\ndns2:null", ((TextView) dns.findViewById(R.id.tv_current_dns)).getText().toString());

        ((EditText) dns.findViewById(R.id.et_dns1)).setText("1.1.1.1");
        ((EditText) dns.findViewById(R.id.et_dns2)).setText("9.9.9.9");
        dns.findViewById(R.id.btn_set_dns).performClick();
        // The second read waits for the success toast, so it sees the saved values rather than the
        // seeded one.
        AppTest.waitUntil("the toast 设置成功", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        dns.findViewById(R.id.btn_get_dns).performClick();
        assertEquals("dns1:1.1.1.1\ndns2:9.9.9.9", ((TextView) dns.findViewById(R.id.tv_current_dns)).getText().toString());
    }
}
