package com.platform.usercenter.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.country.ui.CountryActivity;
import com.platform.usercenter.countrycode.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.account.SignInStandIn;

/**
 * The country-code picker: it lists the account server's countries by initial, a tap returns the
 * country's name and calling code to the caller, and the picked country is on top next time; a
 * search narrows the list to the matching countries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CountryPickerTest {
    /** One server for the class, as for a process: the SDK's network keeps the first base URL. */
    private static SignInStandIn standIn;

    @BeforeClass
    public static void startServer() {
        standIn = SignInStandIn.start(0);
    }

    @AfterClass
    public static void stopServer() {
        standIn.stop();
    }

    @Test
    public void picksACountryAndListsItFirstNextTime() {
        ActivityController<CountryActivity> picker = open();
        RecyclerView list = loadedList();
        assertEquals("A", text(list, 0));
        int row = position(list, "India");
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picker.get().isFinishing());
        Intent result = shadowOf(picker.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        assertEquals("India", result.getStringExtra(CountryActivity.COUNTRY_NAME));
        assertEquals("+91", result.getStringExtra(CountryActivity.COUNTRY_CODE));

        open();
        RecyclerView again = loadedList();
        assertEquals("Frequently used", text(again, 0));
        assertEquals("India", text(again, 1));
    }

    @Test
    public void searchKeepsTheMatchingCountriesOnly() {
        ActivityController<CountryActivity> picker = open();
        RecyclerView list = loadedList();
        EditText search = list.getRootView().findViewById(R.id.ac_search_text);
        search.setText("united");
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list, i));
        }
        names.sort(null);
        assertEquals(List.of("United Arab Emirates", "United Kingdom", "United States"), names);
    }

    private static ActivityController<CountryActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryActivity.class);
        ActivityController<CountryActivity> controller = Robolectric.buildActivity(CountryActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The picker's list once the server's countries are in (it asks for them after half a second). */
    private static RecyclerView loadedList() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            list[0] = sheet == null ? null : find(sheet.getWindow().getDecorView(), RecyclerView.class);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        layout(list[0]);
        return list[0];
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private static String text(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.country_name)).getText().toString();
    }

    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(list, i))) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
