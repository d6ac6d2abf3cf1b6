/*
 * Robolectric tests that drive the Teletalk activity through its views and callbacks. The activity
 * is created and resumed once per test, and tap fills the number, amount and PIN fields before
 * clicking the button. Tests check the call intent built when the call permission is granted, the
 * permission request made when it is not, and the toast shown for each permission result.
 */
package com.lorviria.flaxishop;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeletalkTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets a freshly created
     * activity.
     */
    Teletalk t = Robolectric.setupActivity(Teletalk.class);

    void tap(String number, String amount, String pin) {
        ((EditText) t.findViewById(R.id.number)).setText(number);
        ((EditText) t.findViewById(R.id.amount)).setText(amount);
        ((EditText) t.findViewById(R.id.pin)).setText(pin);
        t.findViewById(R.id.fab).performClick();
    }

    @Test
    public void opens() {
        assertEquals("Teletalk", t.getSupportActionBar().getTitle());
        assertTrue(t.findViewById(R.id.number).isFocused());
    }

    @Test
    public void sendsTransfer() {
        shadowOf(t.getApplication()).grantPermissions(CALL_PHONE);
        // The spaces around the number do not appear in the expected call data, so the activity
        // trims the number; the closing # is encoded as %23.
        tap(" 01712345678 ", "50", "1234");
        Intent call = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*250*01712345678*50*1234%23", call.getDataString());
    }

    @Test
    public void asksPermission() {
        tap("017", "50", "1234");
        ShadowActivity.PermissionsRequest request = shadowOf(t).getLastRequestedPermission();
        // The click must start exactly one activity, and it is not a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(t).getNextStartedActivity().getAction());
        assertNull(shadowOf(t).getNextStartedActivity());
        assertEquals(23, request.requestCode);
        assertArrayEquals(new String[]{CALL_PHONE}, request.requestedPermissions);
    }

    @Test
    public void answersRequest() {
        t.onRequestPermissionsResult(23, null, new int[]{0});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ধন্যবাদ"));
        t.onRequestPermissionsResult(23, null, new int[]{-1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("দুঃখিত"));
        // The reset clears earlier toasts, so the count checked below includes only the toast
        // shown for an empty result array, which the activity treats as a denial.
        ShadowToast.reset();
        t.onRequestPermissionsResult(23, null, new int[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("দুঃখিত"));
        // A request code other than 23 shows no toast.
        t.onRequestPermissionsResult(24, null, new int[]{0});
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void upCloses() {
        shadowOf(t).clickMenuItem(android.R.id.home);
        assertTrue(t.isFinishing());
    }
}
