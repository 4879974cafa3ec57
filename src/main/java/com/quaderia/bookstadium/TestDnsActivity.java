/*
 * Debug screen for the system settings keys wifi_static_dns1 and wifi_static_dns2. One button
 * shows their current values and the other stores the two values typed into the form.
 */
package com.quaderia.bookstadium;

import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.quaderia.bookstadium.databinding.ActivityTestDnsBinding;
import com.quaderia.common.base.AutoHideSoftKeyboardBaseActivity;

public class TestDnsActivity extends AutoHideSoftKeyboardBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test_dns;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        ActivityTestDnsBinding binding = (ActivityTestDnsBinding) getDataBinding();
        binding.btnGetDns.setOnClickListener(v -> {
            // A key that is unset returns null, which the concatenations below print as "null".
            String dns1 = Settings.System.getString(getContentResolver(),"wifi_static_dns1");
            String dns2 = Settings.System.getString(getContentResolver(),"wifi_static_dns2");
            System.out.println("dns1:" + dns1 + ", dns2:" + dns2);
            binding.tvCurrentDns.setText("dns1:" + dns1 + "\ndns2:" + dns2);
        });

        binding.btnSetDns.setOnClickListener(v -> {
            String dns1 = binding.etDns1.getText().toString();
            String dns2 = binding.etDns2.getText().toString();
            // Stores the typed text as is, empty strings included, without checking the format.
            // The success message is shown whatever putString returns.
            Settings.System.putString(getContentResolver(), "wifi_static_dns1", dns1);
            Settings.System.putString(getContentResolver(), "wifi_static_dns2", dns2);
            showMsg("设置成功");
        });
    }

}
