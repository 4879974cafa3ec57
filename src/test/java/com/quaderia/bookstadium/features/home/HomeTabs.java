package com.quaderia.bookstadium.features.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderia.bookstadium.AppTest;
import com.quaderia.bookstadium.MainActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting the main screen and tapping through its views and pop-up lists, as a user does. */
public final class HomeTabs {

    private HomeTabs() {
    }

    /** Starts MainActivity; with location allowed, the device stand-in reports its fix. */
    public static MainActivity startMain(boolean locationAllowed) {
        if (locationAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Waits, drawing frames as a phone does, until a view under root shows the text. */
    public static TextView waitForText(View root, String text) {
        return scrollToText(root, text, false);
    }

    /** As waitForText; with scroll, the lists under root scroll down, as a finger does, meanwhile. */
    public static TextView scrollToText(View root, String text, boolean scroll) {
        View drawn = root.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
        AppTest.waitUntil("the text " + text, () -> {
            drawn.draw(new Canvas(bitmap));
            if (find(root, text) != null) return true;
            if (scroll) scrollDown(root);
            return false;
        });
        return find(root, text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row (the nearest clickable view) that shows the text. */
    public static View row(View root, String text) {
        View v = waitForText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void tap(View root, String text) {
        row(root, text).performClick();
        AppTest.waitUntil("the tap handled", () -> true);
    }

    /** Waits for the screen the app starts from this activity. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        AppTest.waitUntil("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The newest window on screen: a pop-up list or a dialog. */
    @SuppressWarnings("unchecked")
    public static View topWindow() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = (List<View>) views.get(global);
            assertNotNull(list);
            return list.get(list.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls every list under view down a little. */
    public static void scrollDown(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, 200);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Opens a pop-up list by tapping the view and picks the row with the text. */
    public static void choose(View opener, String text) {
        View before = topWindow();
        opener.performClick();
        AppTest.waitUntil("the pop-up list with " + text, () -> {
            View popup = topWindow();
            if (popup == before || find(popup, text) != null) return popup != before;
            scrollDown(popup); // a long list shows its later rows when scrolled
            return false;
        });
        tap(topWindow(), text);
    }
}
