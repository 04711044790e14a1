package com.zenbenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.activity.EsBillStateConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screen against the stand-in trade server's accounts (standin/accounts.json): a wrong
 * password is refused with the server's code, an account asked to confirm by SMS logs in with the
 * right code only, an account that must confirm its bill logs in once it is confirmed, and the
 * supervision library's company offers the forgotten-password link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsLoginChecksStandInTest {

    // The user number this test logged in, logged out in logout(). It stays null when no login was
    // made.
    private String loggedIn;
    /** The login screens opened, closed after each test: a screen left open takes the logins of the next. */
    private final List<ActivityController<EsLoginActivity>> screens = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        StandInApp.start();
        StandInApp.routeFromThisApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // More than one company must be listed, because the tests choose LOCAL and DIPPER by
        // number. The wait lasts up to 15 s.
        assertTrue(StandInApp.await(() -> EsDataApi.getCloudTradeCompanyData("", "").size() > 1, 15000));
    }

    @After
    public void logout() {
        for (ActivityController<EsLoginActivity> screen : screens) {
            // Pause, stop, destroy: the lifecycle order each screen is closed in.
            screen.pause().stop().destroy();
        }
        if (loggedIn != null) {
            // The arguments go address type, company, user, the order the reset test uses. Only
            // LOCAL accounts are logged in here.
            EsDataApi.tradeLogout("LT", "LOCAL", loggedIn);
        }
    }

    /** The login screen with the company chosen as the company list returns it. */
    private EsLoginActivity openLogin(String companyNo) throws InterruptedException {
        // The screen is made visible so that isShown and non-zero sizes can hold for its views.
        ActivityController<EsLoginActivity> screen = Robolectric.buildActivity(EsLoginActivity.class).setup().visible();
        screens.add(screen);
        EsLoginActivity login = screen.get();
        click(login.findViewById(R.id.ed_login_activity_rl_choose_site));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The lambda cannot assign a local, so the started request goes into a one-slot array. It
        // is the company list's request, answered below.
        assertTrue(StandInApp.await(() -> (started[0] = shadowOf(login).getNextStartedActivityForResult()) != null, 5000));
        CloudTradeCompany company = null;
        for (CloudTradeCompany each : EsDataApi.getCloudTradeCompanyData("", "")) {
            // If several companies share the number, the last one wins. If none matches, company
            // stays null and the extra carries null.
            company = companyNo.equals(each.getCompanyNo()) ? each : company;
        }
        // The result is given for the same intent, so the request code matches what the screen
        // started.
        shadowOf(login).receiveResult(started[0].intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("cloudCompany", company));
        return login;
    }

    private static void submit(EsLoginActivity login, String userNo, String password) {
        ((EditText) login.findViewById(R.id.et_login_userno)).setText(userNo);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        // The notice is accepted on every submit, just before the login is asked.
        click(login.findViewById(R.id.es_activity_login_ll_notice_check));
        click(login.findViewById(R.id.tv_login_submit));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersCode() throws Exception {
        EsLoginActivity login = openLogin("LOCAL");
        submit(login, "A1802", "wrong");
        assertTrue("no refusal shown", StandInApp.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null ? null : dialog.findViewById(R.id.es_custom_toast_dialog_tv_content);
            // There is no dialog before the refusal arrives, hence the null checks. Only the
            // server's code in brackets is matched, not the wording.
            return content != null && dialog.isShowing() && content.getText().toString().contains("(10008)");
        }, 15000));
        Screenshot.take(login, "login-wrong-password");
        // A refused login leaves the screen open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void smsCodeFromTheDataFileLogsIn() throws Exception {
        EsLoginActivity login = openLogin("LOCAL");
        submit(login, "A1802", "pass1802");
        assertTrue("no SMS dialog", StandInApp.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.es_login_sms_tv_verified_code) != null, 15000));
        Dialog sms = ShadowDialog.getLatestDialog();
        View getCode = sms.findViewById(R.id.es_login_sms_tv_verified_code);
        // The button must be shown and laid out with a size, not merely present in the dialog.
        assertTrue(getCode.isShown() && getCode.getWidth() > 0 && getCode.getHeight() > 0);
        String phone = ((TextView) sms.findViewById(R.id.es_login_sms_et_send_type)).getText().toString();
        // Only the ends of the phone number are checked. Its tail matches the digits of the user
        // number.
        assertTrue(phone, phone.startsWith("138") && phone.endsWith("1802"));
        // A code is requested before any is entered.
        click(getCode);

        ((EditText) sms.findViewById(R.id.es_login_sms_et_verified_code)).setText("111111");
        click(sms.findViewById(R.id.es_login_sms_tv_confirm));
        String wrong = login.getString(R.string.es_activity_login_auth_code_wrong);
        // A wrong code is refused with a toast, and the screen stays open for another try.
        assertTrue("wrong code taken", StandInApp.await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(!login.isFinishing());

        ((EditText) sms.findViewById(R.id.es_login_sms_et_verified_code)).setText("246802");
        click(sms.findViewById(R.id.es_login_sms_tv_confirm));
        // This is set before the wait, so logout() ends the login even if the wait fails.
        loggedIn = "A1802";
        assertTrue("no login", StandInApp.await(login::isFinishing, 15000));
    }

    @Test
    public void billConfirmedOnItsScreenLetsTheLoginFinish() throws Exception {
        EsLoginActivity login = openLogin("LOCAL");
        submit(login, "A1803", "pass1803");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The bill screen is started for a result. The test builds it from that intent itself.
        assertTrue("no bill to confirm", StandInApp.await(() ->
                (started[0] = shadowOf(login).getNextStartedActivityForResult()) != null, 15000));
        EsBillStateConfirmActivity bill = Robolectric.buildActivity(EsBillStateConfirmActivity.class, started[0].intent)
                .setup().visible().get();
        Screenshot.take(bill, "login-bill-confirm");
        String text = ((TextView) bill.findViewById(R.id.es_activity_bill_state_confirm_tv_content)).getText().toString();
        // The bill names the company and the user and shows the 1000000.00 balance.
        assertTrue(text, text.contains("Settlement bill LOCAL A1803") && text.contains("1000000.00"));
        View confirm = bill.findViewById(R.id.es_activity_bill_state_confirm_tv_confirm);
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        click(confirm);
        // The bill screen's code and intent are handed back to the login, as the system would on
        // return.
        shadowOf(login).receiveResult(started[0].intent, shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        loggedIn = "A1803";
        assertTrue("no login", StandInApp.await(login::isFinishing, 15000));
    }

    @Test
    public void supervisionLibraryCompanyOffersTheForgottenPasswordLink() throws Exception {
        EsLoginActivity login = openLogin("DIPPER");
        // The main looper runs so that the link's visibility is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View link = login.findViewById(R.id.es_login_tv_forget_password);
        Screenshot.take(login, "login-dipper");
        assertTrue(link.isShown());
        // A LOCAL company hides the link entirely (GONE). This second screen is also closed in
        // logout().
        assertEquals(View.GONE, openLogin("LOCAL").findViewById(R.id.es_login_tv_forget_password).getVisibility());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
