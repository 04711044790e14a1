package com.zenbenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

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


/**
 * The password reset against the stand-in trade server, from the supervision library's company's
 * login screen ("forgot password", its session open): the identity passes and the SMS screen opens
 * with the phone, the code passes and the reset screen opens, and the new password is taken: the
 * login screen the reset comes back to logs in with it and returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsResetPasswordStandInTest {

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void identityThenSmsCodeThenNewPasswordLogsInOnTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        StandInApp.start();
        StandInApp.routeFromThisApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // More than one company must be listed, because the DIPPER company is needed.
        assertTrue(StandInApp.await(() -> EsDataApi.getCloudTradeCompanyData("", "").size() > 1, 15000));
        CloudTradeCompany company = null;
        for (CloudTradeCompany each : EsDataApi.getCloudTradeCompanyData("", "")) {
            // If several companies share the number, the last one wins. If none matches, company
            // stays null.
            company = "DIPPER".equals(each.getCompanyNo()) ? each : company;
        }
        // the login screen with the company chosen as the company list returns it
        ActivityController<EsLoginActivity> screen = Robolectric.buildActivity(EsLoginActivity.class).setup().visible();
        EsLoginActivity login = screen.get();
        click(login.findViewById(R.id.ed_login_activity_rl_choose_site));
        ShadowActivity.IntentForResult[] site = new ShadowActivity.IntentForResult[1];
        assertTrue(StandInApp.await(() -> (site[0] = shadowOf(login).getNextStartedActivityForResult()) != null, 5000));
        shadowOf(login).receiveResult(site[0].intent, Activity.RESULT_OK, new Intent().putExtra("cloudCompany", company));
        // This takes the screen the login started after the company came back. Afterwards,
        // awaitStarted(login) sees only what the forgotten-password link starts.
        shadowOf(login).getNextStartedActivity();
        // a user no other test logs in: the reset changes its password for the server's life
        ((EditText) login.findViewById(R.id.et_login_userno)).setText("D1812");
        // The looper runs so the link shows for the chosen company before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The logout sits in finally, so a failed step still ends the login.
        try {
            View forgot = login.findViewById(R.id.es_login_tv_forget_password);
            assertTrue(forgot.isShown() && forgot.getWidth() > 0 && forgot.getHeight() > 0);
            click(forgot);
            Intent auth = awaitStarted(login);
            assertEquals(EsAuthenticationActivity.class.getName(), auth.getComponent().getClassName());

            EsAuthenticationActivity identity = Robolectric.buildActivity(EsAuthenticationActivity.class, auth).setup().get();
            click(identity.findViewById(R.id.es_activity_authentication_tv_certificate_type));
            // The keyboard dialog's confirm takes the certificate type it opens with.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_es_area_keyboard_confirm));
            ((EditText) identity.findViewById(R.id.es_activity_authentication_et_certificate_no)).setText("110101199001011234");
            ((EditText) identity.findViewById(R.id.es_activity_authentication_et_mobile_phone)).setText("13800000000");
            click(identity.findViewById(R.id.es_activity_authentication_tv_next));
            Intent sms = awaitStarted(identity);
            assertEquals(EsSmsAuthenticationActivity.class.getName(), sms.getComponent().getClassName());

            EsSmsAuthenticationActivity code = Robolectric.buildActivity(EsSmsAuthenticationActivity.class, sms)
                    .setup().get();
            assertEquals("13800000000", text(code, R.id.es_activity_sms_et_mobile_phone));
            ((EditText) code.findViewById(R.id.es_activity_sms_et_authentication_code)).setText("123456");
            click(code.findViewById(R.id.es_activity_sms_tv_confirm));
            Intent reset = awaitStarted(code);
            assertEquals(EsRestPasswordActivity.class.getName(), reset.getComponent().getClassName());

            EsRestPasswordActivity password = Robolectric.buildActivity(EsRestPasswordActivity.class, reset)
                    .setup().get();
            ((EditText) password.findViewById(R.id.es_activity_reset_et_new_password)).setText("secret2");
            ((EditText) password.findViewById(R.id.es_activity_reset_et_new_password_again)).setText("secret2");
            click(password.findViewById(R.id.es_activity_reset_tv_confirm));
            String succeed = app.getString(R.string.es_activity_password_warning_succeed);
            Dialog[] notice = new Dialog[1];
            // The success dialog comes after the server replies, so the test waits for its text
            // for up to 15 s.
            assertTrue(StandInApp.await(() -> {
                notice[0] = ShadowDialog.getLatestDialog();
                TextView content = notice[0] == null ? null : notice[0].findViewById(R.id.es_custom_toast_dialog_tv_content);
                return content != null && succeed.equals(content.getText().toString());
            }, 15000));
            // Confirming the dialog starts the login screen again.
            click(notice[0].findViewById(R.id.es_custom_toast_dialog_tv_confirm));

            // back to the login screen: the one open comes back (its launch mode), the screens above it close
            Intent back = awaitStarted(password);
            assertEquals(EsLoginActivity.class.getName(), back.getComponent().getClassName());
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
            // The intent goes to the open screen's controller. Only the password is typed again;
            // the user number entered earlier remains.
            screen.newIntent(back);
            ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret2");
            click(login.findViewById(R.id.es_activity_login_ll_notice_check));
            Screenshot.take(login, "login-after-reset");
            View submit = login.findViewById(R.id.tv_login_submit);
            assertTrue(submit.isShown() && submit.getWidth() > 0 && submit.getHeight() > 0);
            click(submit);
            assertTrue("the new password's login did not return", StandInApp.await(login::isFinishing, 15000));
            assertTrue(EsLoginAccountData.getInstance().isLogin("DIPPER", "D1812", company.getAddrTypeNo()));
        } finally {
            // The login is ended on both sides: the trade job's current login and the data
            // module's. The data module takes address type, company, user.
            TradeJobApp.logoutCurrent("D1812");
            EsDataApi.tradeLogout(company.getAddrTypeNo(), company.getCompanyNo(), "D1812");
        }
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The next screen started must appear within 15 s, or the test fails here.
        assertTrue(StandInApp.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        return started[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
