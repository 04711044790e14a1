package com.zenbenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.login.adapter.EsMultiAccountLoginAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;


/**
 * A saved account with its password logged in from the multi-account login screen against the
 * stand-in trade server; its detail screen shows its funds, the currency chooser hands back the
 * account's currency, and logout from the detail screen ends the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsMultiLoginStandInTest {

    @Test
    public void multiLoginThenDetailCurrencyAndLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        StandInApp.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(StandInApp.await(() -> !EsDataApi.getCloudTradeCompanyData("", "").isEmpty(), 15000));
        CloudTradeCompany company = EsDataApi.getCloudTradeCompanyData("", "").get(0);

        EsLoginAccountData.LoginAccount saved = new EsLoginAccountData.LoginAccount();
        saved.setUserNo("u360");
        saved.setPassword("secret");
        saved.setCompanyNo(company.getCompanyNo());
        saved.setCompanyName(company.getCompanyName());
        saved.setAddrTypeNo(company.getAddrTypeNo());
        saved.setAddrTypeName(company.getAddrTypeName());
        saved.setTradeApi(company.getTradeApi());
        EsLoginAccountData accounts = EsLoginAccountData.getInstance();
        accounts.addNewSavedAccount(saved);
        try {
            EsMultiLoginActivity multi = Robolectric.buildActivity(EsMultiLoginActivity.class).setup().get();
            RecyclerView list = multi.findViewById(R.id.es_activity_multi_login_rv_account_list);
            shadowOf(Looper.getMainLooper()).idle();
            click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.es_multi_login_ll_container));
            click(multi.findViewById(R.id.es_activity_multi_login_tv_login));
            assertTrue("no login", StandInApp.await(multi::isFinishing, 15000));
            String companyNo = company.getCompanyNo();
            String addrNo = company.getAddrTypeNo();
            assertTrue(accounts.isLogin(companyNo, "u360", addrNo));
            assertTrue(StandInApp.await(() -> !EsDataApi.getMoneyData(companyNo, "u360", addrNo).isEmpty(), 15000));
            MoneyData money = EsDataApi.getMoneyData(companyNo, "u360", addrNo).get(0);
            String currency = money.getCurrencyGroupNo() + "_" + money.getCurrencyNo();

            Intent open = new Intent(app, EsAccountDetailActivity.class)
                    .putExtra("userNo", "u360").putExtra("companyNo", companyNo).putExtra("addrNo", addrNo);
            EsAccountDetailActivity detail = Robolectric.buildActivity(EsAccountDetailActivity.class, open)
                    .setup().get();
            assertEquals(currency, text(detail, R.id.activity_account_detail_tv_currency));
            // the stand-in's account starts with 1,000,000 of equity
            assertEquals("1000000.00", text(detail, R.id.activity_account_detail_tv_now_right_and_interests));

            click(detail.findViewById(R.id.activity_account_detail_ll_choose_currency));
            ShadowActivity.IntentForResult chooser = shadowOf(detail).getNextStartedActivityForResult();
            EsChooseCurrentNoActivity choose = Robolectric.buildActivity(EsChooseCurrentNoActivity.class,
                    chooser.intent).setup().get();
            click(choose.findViewById(R.id.toolbar_left_first));
            assertEquals(101, shadowOf(choose).getResultCode());
            assertEquals(currency, shadowOf(choose).getResultIntent().getStringExtra("currencyNo"));
            shadowOf(detail).receiveResult(chooser.intent, 101, shadowOf(choose).getResultIntent());
            assertEquals(currency, text(detail, R.id.activity_account_detail_tv_currency));

            click(detail.findViewById(R.id.tv_account_detail_logout));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting));
            assertTrue(detail.isFinishing());
            assertFalse(accounts.isLogin(companyNo, "u360", addrNo));
        } finally {
            accounts.removeSavedAccount(saved);
        }
    }

    @Test
    public void rowOfALoggedInAccountReusedForAnotherCanBeChecked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInApp.start();
        EsLoginAccountData.LoginAccount in = new EsLoginAccountData.LoginAccount();
        in.setUserNo("u361");
        EsLoginAccountData.LoginAccount out = new EsLoginAccountData.LoginAccount();
        out.setUserNo("u362");
        for (EsLoginAccountData.LoginAccount account : List.of(in, out)) {
            account.setCompanyNo("ZB");
            account.setAddrTypeNo("ZB_SIM");
        }
        EsLoginAccountData accounts = EsLoginAccountData.getInstance();
        accounts.addNewAccount(in);
        try {
            EsMultiAccountLoginAdapter adapter = new EsMultiAccountLoginAdapter(app, List.of(in, out));
            List<Boolean> checks = new ArrayList<>();
            adapter.setItemClickListener(checks::add);
            EsMultiAccountLoginAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);

            row.itemView.findViewById(R.id.es_multi_login_ll_container).performClick();
            assertEquals(List.of(true), checks);
        } finally {
            accounts.removeAccount(in);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
