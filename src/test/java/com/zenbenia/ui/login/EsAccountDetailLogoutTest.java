package com.zenbenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Settings tab of a logged-in account: its account row opens the account's detail, where
 * the account is logged out (the stand-in trade server ends its session) and then logs in again;
 * its trade login row opens the account list, whose title sits above the first row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsAccountDetailLogoutTest {

    private static void assertShown(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountRowOpensTheDetailWhereTheAccountLogsOutAndInAgain() throws Exception {
        TradeJobApp.startScreens("DCE|F|M|2409");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(NetEventService.class, service).create().startCommand(0, 1);
        TradeJobApp.loginAndKeepAccount("u370");
        main.findViewById(com.zenbenia.estar.R.id.main_tab_setting).performClick();
        idle();

        // the account list from the trade login row
        View loginRow = main.findViewById(R.id.es_fragment_login_rl_trade_login);
        assertShown(loginRow);
        loginRow.performClick();
        EsAccountSelectActivity select = Robolectric.buildActivity(EsAccountSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        Screenshot.take(select, "account-list");
        ListView accounts = select.findViewById(R.id.es_activity_account_select_lv);
        View title = select.findViewById(R.id.es_activity_account_select_toolbar);
        int[] titleAt = new int[2];
        int[] rowAt = new int[2];
        title.getLocationOnScreen(titleAt);
        accounts.getChildAt(0).getLocationOnScreen(rowAt);
        assertTrue("title over the first row", titleAt[1] + title.getHeight() <= rowAt[1]);

        // the account row: the current account's detail
        View accountRow = main.findViewById(R.id.es_fragment_login_ll_accouont_detail);
        assertShown(accountRow);
        accountRow.performClick();
        Intent[] started = new Intent[1];
        assertTrue("no account detail", TradeJobApp.await(() ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && EsAccountDetailActivity.class.getName().equals(started[0].getComponent().getClassName()), 5000));
        EsAccountDetailActivity detail = Robolectric.buildActivity(EsAccountDetailActivity.class, started[0])
                .setup().visible().get();
        Screenshot.take(detail, "account-detail");
        assertEquals("u370", ((TextView) detail.findViewById(R.id.textview_account_detail_name)).getText().toString());

        View logout = detail.findViewById(R.id.tv_account_detail_logout);
        assertShown(logout);
        // its question, cancelable as the screen asks: back closes it and the account stays
        logout.performClick();
        idle();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(EsLoginAccountData.getInstance().isLogin("LOCAL", "u370", "LT"));
        logout.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertFalse(EsLoginAccountData.getInstance().isLogin("LOCAL", "u370", "LT"));

        // logged in again: a new login answer for it
        TradeJobApp.events.removeIf(e -> "u370".equals(e.getUserNo()));
        TradeJobApp.login("u370");
    }
}
