/*
 * Small view and order helpers: focus and soft-keyboard control through InputMethodManager, the
 * earliest session start of an order, whether its refund deadline has passed, and the app's
 * version name.
 */
package com.quaderia.bookstadium.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quaderia.bookstadium.features.order.OrderBean;
import com.quaderia.bookstadium.features.order.OrderSessionBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils {

    public static void requestFocus(View view){
        // Focusable-in-touch-mode is set first because in touch mode requestFocus only succeeds on
        // views focusable in that mode.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
    }


    /**
     * 隐藏键盘
     */
    public static void hideSoftkeyboard(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!= null && imm.isActive()) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftkeyboard(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!= null) {
            //显示软键盘
            imm.showSoftInput(view,0);
        }
    }

    public static String findEarliestTimeFromOrder(OrderBean orderBean){
        List<OrderSessionBean> orderSessionList = orderBean.getOrderSessionList();
        // Precondition: the session list is non-empty, or get(0) throws. Times are compared as
        // strings, which orders them correctly only for same-width values such as "09:00" and
        // "14:30".
        String minTime = orderSessionList.get(0).getStartTime();
        for(int i=1;i<orderSessionList.size();i++){
            if(orderSessionList.get(i).getStartTime().compareTo(minTime) < 0)
                minTime = orderSessionList.get(i).getStartTime();
        }

        return minTime;
    }

    public static boolean canUnsubscribe(OrderBean orderBean){

        String startTime = findEarliestTimeFromOrder(orderBean);
        // Parses the book date and the earliest start joined by a space, so the date must be
        // yyyy-MM-dd and the start HH:mm.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = null;
        try {
            startDate = sdf.parse(orderBean.getBookDate()+" "+startTime );
            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTime(startDate);
            Calendar nowCalendar = Calendar.getInstance();
            // Cancellation is refused once now plus refundHour hours reaches the start. Example:
            // with refundHour 2 and a 14:00 start, it is allowed at 11:59 and refused from 12:00.
            nowCalendar.add(Calendar.HOUR_OF_DAY,orderBean.getStadium().getRefundHour());
            if(nowCalendar.compareTo(startTimeCalendar)>=0)
                return false;
            else return true;
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable date or time is treated as cancellable.
            return true;
        }

    }

    public static String getVersionName(Context context){
        PackageManager manager = context.getPackageManager();
        // Returns the empty string if the package lookup throws.
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e){
            e.printStackTrace();
        }

        return version;

    }
}
