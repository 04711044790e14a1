package com.zenbenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * The password reset against the stand-in trade server, from the identity check (its session
 * open): the identity passes and the SMS screen opens with the phone, the code passes and the
 * reset screen opens, and the new password is taken: the next login goes in with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsResetPasswordStandInTest {

    @Test
    public void identityThenSmsCodeThenNewPasswordIsTaken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        StandInApp.start();
        assertTrue(StandInApp.await(() -> !EsDataApi.getCloudTradeCompanyData("", "").isEmpty(), 15000));
        CloudTradeCompany company = EsDataApi.getCloudTradeCompanyData("", "").get(0);
        TradeLogin login = new TradeLogin();
        login.setCompanyNo(company.getCompanyNo());
        login.setCompanyName(company.getCompanyName());
        // a user no other test logs in: the reset changes its password for the server's life
        login.setUserNo("u1812");
        login.setAddrTypeNo(company.getAddrTypeNo());
        login.setAddrTypeName(company.getAddrTypeName());
        login.setTradeApi(company.getTradeApi());
        assertEquals(0, EsDataApi.tradeLogin(login, "secret"));
        try {
            assertTrue(StandInApp.await(() -> !EsDataApi.getMoneyData(company.getCompanyNo(), "u1812",
                    company.getAddrTypeNo()).isEmpty(), 15000));

            EsAuthenticationActivity identity = Robolectric.buildActivity(EsAuthenticationActivity.class,
                    new Intent(app, EsAuthenticationActivity.class).putExtra("tradeLogin", login)).setup().get();
            click(identity.findViewById(R.id.es_activity_authentication_tv_certificate_type));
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
            assertTrue(StandInApp.await(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                TextView content = dialog == null ? null : dialog.findViewById(R.id.es_custom_toast_dialog_tv_content);
                return content != null && succeed.equals(content.getText().toString());
            }, 15000));

            // the server now checks the new password
            TradeJobApp.start();
            int from = TradeJobApp.events.size();
            EsDataApi.tradeLogout(company.getAddrTypeNo(), company.getCompanyNo(), "u1812");
            assertEquals(0, EsDataApi.tradeLogin(login, "secret2"));
            assertNotNull("new password refused", TradeJobApp.await(e -> TradeJobApp.events.indexOf(e) >= from
                    && e.getAction() == 98 && "u1812".equals(e.getUserNo()), 15000));
        } finally {
            EsDataApi.tradeLogout(company.getAddrTypeNo(), company.getCompanyNo(), "u1812");
        }
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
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
