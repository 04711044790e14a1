package com.zenbenia.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.login.EsLoginActivity;
import com.zenbenia.ui.util.EsWebUrlData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The login screen's statement link opens the privacy statement on the disclaimer screen, opened
 * plainly it shows the risk statement; the notice screen says there is no notice when the package
 * data brought none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsNoticeDisclaimerActivityTest {

    private Application app;

    @BeforeClass
    public static void pointDownloadsAtThisMachine() {
        // Nothing listens on port 1: the package download fails at once, on this machine.
        for (String setting : new String[]{"oss.endpoint", "estar.crash.serverUrl", "estar.package.endpoint",
                "estar.package.accelerateEndpoint", "estar.log.endpoint", "estar.news.url"}) {
            System.setProperty(setting, "http://127.0.0.1:1");
        }
    }

    @Before
    public void startBehindTheCheck() {
        app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        EsDataApi.init(app, app.getString(com.zenbenia.estar.R.string.es_config_package_no_str));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void loginStatementLinkOpensPrivacyAndPlainOpenTheRiskStatement() {
        Activity login = Robolectric.buildActivity(EsLoginActivity.class).setup().get();
        login.findViewById(R.id.es_activity_login_tv_state_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(EsDisclaimerActivity.class.getName(), intent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(EsDisclaimerActivity.class, intent).setup().get();
        assertEquals(EsWebUrlData.getPrivacyInfoUrl(privacy), loadedUrl(privacy));

        Activity disclaimer = Robolectric.buildActivity(EsDisclaimerActivity.class).setup().get();
        assertEquals(EsWebUrlData.getStateConfirmUrl(disclaimer), loadedUrl(disclaimer));
    }

    @Test
    public void noticeSaysThereIsNone() {
        Activity notice = Robolectric.buildActivity(EsNoticeActivity.class).setup().get();
        assertEquals(app.getString(R.string.es_activity_notice_empty),
                ((TextView) notice.findViewById(R.id.es_activity_notice_tv_content)).getText().toString());
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.es_activity_disclaimer_web_content)).getLastLoadedUrl();
    }
}
