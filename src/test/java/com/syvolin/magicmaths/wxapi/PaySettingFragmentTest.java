/*
 * Drives MainActivity's 我的 tab under Robolectric and plays each screen change by hand. A click
 * runs the main looper, each started intent is captured and its activity is built from it, and
 * pausing then resuming MainActivity plays the return to the tab. The session lives in the shared
 * preferences of the wxapi YYPaySDK, so login, logout, deletion and expiry all pass through the
 * classes under stubs. Robolectric gives each test a fresh application with empty preferences, so
 * every test begins logged out.
 */
package com.syvolin.magicmaths.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.syvolin.magicmaths.Activity.MainActivity;
import com.syvolin.magicmaths.Activity.WebViewActivity;
import com.syvolin.magicmaths.MainTabs;
import com.syvolin.magicmaths.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The 我的 tab of MainActivity: the account card through login, VIP page and logout, and the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySettingFragmentTest {

    /**
     * Kept so that backToPage can cycle the lifecycle; activity is the instance this controller
     * drives.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private Context context;

    @Before
    public void setUp() {
        // The application context, whose preferences hold the session that YYPaySDK reads and
        // writes.
        context = RuntimeEnvironment.getApplication();
        // Opens MainActivity on the tab whose id is R.id.id_mine.
        main = MainTabs.open(R.id.id_mine);
        activity = main.get();
    }

    /**
     * Idling the main looper after the click lets work posted by the click handler run before the
     * caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Robolectric removes the intent it hands back, so each call uses up one start and calls must
     * follow the clicks in order; when nothing was started the call gives null.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Pausing and resuming plays a return from another screen, so the tab's resume path runs again
     * against the current session; the looper is then idled for any refresh posted from there.
     */
    private void backToPage() {
        main.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void accountCard_loginCopyVipAndLogout() {
        // With empty preferences the card shows the logged-out texts and hides the ID row, the
        // logout row and the deletion row.
        assertEquals("登录账号", text(R.id.id_user_name));
        assertEquals("登录账号，畅享专属权益", text(R.id.id_offtime));
        assertFalse(shown(R.id.id_user_id_layout));
        assertFalse(shown(R.id.id_login_out));
        assertFalse(shown(R.id.id_del_user));

        // The card opens the login screen; its 登录 signs in with the device and closes it.
        click(R.id.id_login_layout);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Robolectric only records started intents, so the login screen is built from the captured
        // intent. Its 登录 stores the device ID as the session, together with the current time.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        loginActivity.findViewById(R.id.id_login).performClick();
        assertTrue(loginActivity.isFinishing());
        backToPage();

        // The ID must not be empty, because getSessionID answers an empty string when no session
        // is stored, so an empty ID would read as logged out.
        String id = PhoneUtil.getIMEI(context);
        assertFalse(id.isEmpty());
        assertEquals(Build.BRAND + "\r" + Build.MODEL, text(R.id.id_user_name));
        // The card shows 普通用户 because getVip returns the test flag, and nothing here sets that
        // flag.
        assertEquals("普通用户", text(R.id.id_offtime));
        assertEquals(id, text(R.id.id_user_id));
        assertTrue(shown(R.id.id_vip_layout));
        assertTrue(shown(R.id.id_login_out));

        click(R.id.id_user_id_copy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy row puts the ID into the system clipboard as the first item of the primary
        // clip.
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());

        // The VIP page: buying ends unpaid, and the card still says 普通用户.
        click(R.id.id_vip_layout);
        Intent vip = nextStarted();
        assertEquals(PayVIPActivity.class.getName(), vip.getComponent().getClassName());
        PayVIPActivity payActivity = Robolectric.buildActivity(PayVIPActivity.class, vip).setup().get();
        payActivity.findViewById(R.id.id_buy).performClick();
        assertEquals("支付未完成！", ShadowToast.getTextOfLatestToast());
        // The buy button on this page only shows a toast, so the test closes the page itself
        // before it returns to the tab.
        payActivity.finish();
        backToPage();
        assertEquals("普通用户", text(R.id.id_offtime));

        // 退出登录 asks first; confirming shows the logged-out card again.
        click(R.id.id_login_out);
        // The test expects the confirmation to be an AlertDialog, read as the latest dialog
        // Robolectric saw shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您是否要退出登录么？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the logout and the card's refresh run before the card is read.
        ShadowLooper.idleMainLooper();
        assertEquals("登录账号", text(R.id.id_user_name));
        assertFalse(shown(R.id.id_user_id_layout));
    }

    /** The sign-in stand-in reads System.currentTimeMillis; instrumented, it follows Robolectric's clock. */
    @Test
    @Config(instrumentedPackages = "com.syvolin.magicmaths.wxapi")
    public void deletedAccount_thenSessionExpiresAfterThirtyDays() {
        // The test is in the same package as YYPaySDK, so it calls the package-private login
        // directly and skips the login screen.
        YYPaySDK.login(context, PhoneUtil.getIMEI(context));
        backToPage();
        click(R.id.id_del_user);
        DelUserActivity del = Robolectric.buildActivity(DelUserActivity.class, nextStarted()).setup().get();
        // The deletion page opens a confirmation dialog, and its positive button clears the
        // session.
        del.findViewById(R.id.id_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(del.isFinishing());
        backToPage();
        assertEquals("登录账号", text(R.id.id_user_name));

        // A session lasts 30 days from login.
        YYPaySDK.login(context, PhoneUtil.getIMEI(context));
        // 29 days is 2,505,600,000 ms, under SESSION_TIME's 2,592,000,000 ms, so isExpired stays
        // false.
        ShadowSystemClock.advanceBy(Duration.ofDays(29));
        // Kept to show, after the resume, that a session still inside its 30 days opens no new
        // dialog.
        Dialog deletion = ShadowDialog.getLatestDialog();
        backToPage();
        assertEquals(PhoneUtil.getIMEI(context), text(R.id.id_user_id));
        assertEquals(deletion, ShadowDialog.getLatestDialog());
        // Two more days make 31, or 2,678,400,000 ms, which is past SESSION_TIME, so
        // HttpUtilXYPro.findUserBean reports offline on the next resume.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        backToPage();
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的登录信息已过期，请重新登录！", shadowOf(expired).getMessage().toString());
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The test reads this from the application's shadow rather than the activity's, which is
        // where it expects the login start that follows the expiry dialog.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void rows_startTheirIntents() {
        // Each row click records one intent, and the test reads them back in click order.
        click(R.id.id_about_us);
        assertEquals(AboutUsActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(R.id.id_server);
        Intent server = nextStarted();
        assertEquals(WebViewActivity.class.getName(), server.getComponent().getClassName());
        assertEquals("file:///android_asset/server.html", server.getStringExtra("url"));

        click(R.id.id_bt_update);
        Intent update = nextStarted();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // An ACTION_VIEW intent whose market URI names this app's package.
        assertEquals("market://details?id=com.syvolin.magicmaths", update.getDataString());

        click(R.id.id_bt_quetion);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mail body carries the brand, the model, the Android version and the device ID, each
        // checked as a substring.
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains(PhoneUtil.getBrand()));
        assertTrue(body.contains(PhoneUtil.getModel()));
        assertTrue(body.contains("Android" + PhoneUtil.getSystemVersion()));
        assertTrue(body.contains(PhoneUtil.getIMEI(context)));

        click(R.id.id_bt_share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.syvolin.magicmaths"));
    }
}
