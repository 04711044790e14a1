package com.zenbenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Trade login input: with a company chosen and the notice accepted, an empty account or an empty
 * password is refused with its message and no login is made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsLoginActivityTest {

    private Application app;

    @Before
    public void startBehindTheCheck() {
        app = BehindTheCheck.start();
        // The login asks for these first; here they are granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedWithItsMessage() {
        EsLoginActivity activity = Robolectric.buildActivity(EsLoginActivity.class).setup().get();
        CloudTradeCompany company = new CloudTradeCompany();
        company.setCompanyNo("ZB");
        company.setCompanyName("Zenbenia Futures");
        company.setAddrTypeNo("ZB_SIM");
        company.setAddrTypeName("Simulation");
        company.setTradeApi("EstarTradeApi");
        activity.onActivityResult(EsLoginActivity.INTENT_REQUEST_CODE_SITE, 1,
                new Intent().putExtra("cloudCompany", company));
        click(activity.findViewById(R.id.es_activity_login_ll_notice_check));

        click(activity.findViewById(R.id.tv_login_submit));
        assertEquals(app.getString(R.string.es_activity_login_please_enter_account),
                ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_login_userno)).setText("10001");
        click(activity.findViewById(R.id.tv_login_submit));
        assertEquals(app.getString(R.string.es_activity_login_please_enter_password),
                ShadowToast.getTextOfLatestToast());

        assertFalse(EsLoginAccountData.getInstance().isLogin("ZB", "10001", "ZB_SIM"));
    }

    @Test
    public void loginAsksOnlyForPermissionsTheManifestDeclares() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        EsLoginActivity activity = Robolectric.buildActivity(EsLoginActivity.class).setup().visible().get();
        click(activity.findViewById(R.id.tv_login_submit));
        Dialog ask = ShadowDialog.getLatestDialog();
        Screenshot.take(activity, "login-permissions");
        View confirm = ask.findViewById(R.id.ed_base_custom_dialog_setting);
        assertTrue(confirm.isShown());
        click(confirm);

        // On a device a permission the manifest lacks is refused without asking the user.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertEquals(3, asked.length);
        assertTrue(Arrays.toString(asked), declared.containsAll(Arrays.asList(asked)));
    }

    @Test
    public void removingTheShownAccountShowsTheNextWithoutItsNoPasswordMarker() {
        EsLoginAccountData accounts = EsLoginAccountData.getInstance();
        EsLoginAccountData.LoginAccount next = new EsLoginAccountData.LoginAccount();
        next.setUserNo("10002");
        next.setPassword("&");
        EsLoginAccountData.LoginAccount shown = new EsLoginAccountData.LoginAccount();
        shown.setUserNo("10001");
        shown.setPassword("secret");
        for (EsLoginAccountData.LoginAccount account : List.of(next, shown)) {
            account.setCompanyNo("ZB");
            account.setAddrTypeNo("ZB_SIM");
            account.setTradeApi("EstarTradeApi");
            accounts.addNewSavedAccount(account);
        }
        try {
            EsLoginActivity activity = Robolectric.buildActivity(EsLoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_login_userno)).setText("10001");
            click(activity.findViewById(R.id.es_login_activity_login_rl_switch_account));
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.es_new_custom_list_dialog_rv_list);
            click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.es_item_bank_list_rl_check));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting));

            assertEquals("10002", ((EditText) activity.findViewById(R.id.et_login_userno)).getText().toString());
            assertEquals("", ((EditText) activity.findViewById(R.id.et_login_pwd)).getText().toString());
        } finally {
            accounts.removeSavedAccount(next);
            accounts.removeSavedAccount(shown);
            accounts.setSavedData();
        }
    }

    /**
     * A tap, then the main looper runs: the binder's click listeners take one tap until the looper
     * has run again.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
