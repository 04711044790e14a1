package com.zenbenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/**
 * A trade login through the login screen against the stand-in trade server, its company chosen
 * on the company list: the screen closes,
 * the account is logged in, saved (remember account) and listed by the account screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsLoginStandInTest {

    @Test
    public void loginAgainstTheStandInServerSavesAndListsTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        // One stand-in server and one data module per sandbox, shared with the other tests.
        StandInApp.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // The company list arrives from the server, so the test waits up to 15 s for a non-empty
        // list.
        assertTrue(StandInApp.await(() -> !EsDataApi.getCloudTradeCompanyData("", "").isEmpty(), 15000));

        // the company chosen on the company list, as the login screen opens it
        EsLoginActivity login = Robolectric.buildActivity(EsLoginActivity.class).setup().get();
        click(login.findViewById(R.id.ed_login_activity_rl_choose_site));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The lambda cannot assign a local, so the started request is kept in a one-slot array.
        assertTrue(StandInApp.await(() -> (started[0] = shadowOf(login).getNextStartedActivityForResult()) != null, 5000));
        EsCompanyListActivity companies = Robolectric.buildActivity(EsCompanyListActivity.class, started[0].intent)
                .setup().get();
        // the stand-in's company is not marked formal: it is on the informal tab
        click(companies.findViewById(R.id.es_activity_company_rl_informal));
        RecyclerView sites = companies.findViewById(R.id.es_activity_site_list_rv);
        // The looper runs so the list lays out its rows. Without this, the row holder at position
        // 0 is not there.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first row's name sets the company list's result.
        sites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_site_name).performClick();
        // The company is read from that result, so the login check below uses the same company and
        // address type.
        CloudTradeCompany company = (CloudTradeCompany) shadowOf(companies).getResultIntent()
                .getSerializableExtra("cloudCompany");
        shadowOf(login).receiveResult(started[0].intent, shadowOf(companies).getResultCode(),
                shadowOf(companies).getResultIntent());
        ((EditText) login.findViewById(R.id.et_login_userno)).setText("u310");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret");
        click(login.findViewById(R.id.es_activity_login_ll_notice_check));
        // The notice is accepted and "save account" ticked before the submit; the saved entry
        // depends on the tick.
        click(login.findViewById(R.id.es_login_activity_login_itv_save_account));
        click(login.findViewById(R.id.tv_login_submit));

        assertTrue("no login", StandInApp.await(() -> login.isFinishing(), 15000));
        EsLoginAccountData accounts = EsLoginAccountData.getInstance();
        assertTrue(accounts.isLogin(company.getCompanyNo(), "u310", company.getAddrTypeNo()));
        List<EsLoginAccountData.LoginAccount> saved = accounts.getmListSavedLoginData();
        // The first saved entry is this account.
        assertEquals("u310", saved.get(0).getUserNo());
        // remembered without the password
        assertEquals("&", saved.get(0).getPassword());

        EsAccountSelectActivity select = Robolectric.buildActivity(EsAccountSelectActivity.class).setup().get();
        ListView list = select.findViewById(R.id.es_activity_account_select_lv);
        // Only this account is listed. A saved account left behind by another test in the same
        // sandbox would break this count.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("u310", ((EsLoginAccountData.LoginAccount) list.getAdapter().getItem(0)).getUserNo());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
