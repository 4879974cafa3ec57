/*
 * Keeps the current target city's name and code in static fields shared across the app.
 */
package com.quaderia.bookstadium.config;

import android.text.TextUtils;

import com.quaderia.bookstadium.features.home.presenter.HomeSportPresenter;
import com.quaderia.bookstadium.utils.DialogUtils;

import java.util.List;

public class GlobalData {

    private static String currentTargetCityName;

    /**
     * 对应城市的code
     */
    private static String currentTargetCityCode;

    public static void setCurrentTargetCity(String name, String code) {
        currentTargetCityName = name;
        // A non-empty code is stored directly. Otherwise the saved city list is searched for an
        // entry whose text equals the name. If the list is null or nothing matches, the previous
        // code stays.
        if (!TextUtils.isEmpty(code)) {
            currentTargetCityCode = code;
        } else {
            List<DialogUtils.SheetData> cityList = HomeSportPresenter.getSpCityList();
            if (cityList != null) {
                for (DialogUtils.SheetData city : cityList) {
                    if (city.text.equals(name)) {
                        currentTargetCityCode = city.code;
                        break;
                    }
                }
            }
        }
    }

    public static String getCurrentTargetCityName() {
        return currentTargetCityName;
    }

    public static String getCurrentTargetCityCode() {
        return currentTargetCityCode;
    }
}
