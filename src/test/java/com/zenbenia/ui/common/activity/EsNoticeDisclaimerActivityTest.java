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

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.ui.R;
import com.zenbenia.ui.login.EsLoginActivity;
import com.zenbenia.ui.util.EsWebUrlData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @Before
    public void startBehindTheCheck() {
        // The login screen is built in this class. Phone-state and location permissions and
        // overlay drawing are granted, so it starts as if the user had already allowed them.
        app = BehindTheCheck.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void loginStatementLinkOpensPrivacyAndPlainOpenTheRiskStatement() {
        Activity login = Robolectric.buildActivity(EsLoginActivity.class).setup().get();
        login.findViewById(R.id.es_activity_login_tv_state_confirm).performClick();
        // The link's start is delivered only once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(EsDisclaimerActivity.class.getName(), intent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(EsDisclaimerActivity.class, intent).setup().get();
        assertEquals(EsWebUrlData.getPrivacyInfoUrl(privacy), loadedUrl(privacy));

        // Opened with no intent, the same screen loads the risk statement's URL instead of the
        // privacy one.
        Activity disclaimer = Robolectric.buildActivity(EsDisclaimerActivity.class).setup().get();
        assertEquals(EsWebUrlData.getStateConfirmUrl(disclaimer), loadedUrl(disclaimer));
    }

    @Test
    public void noticeSaysThereIsNone() {
        // No package data is loaded here, so the notice screen has none and shows the empty text.
        Activity notice = Robolectric.buildActivity(EsNoticeActivity.class).setup().get();
        assertEquals(app.getString(R.string.es_activity_notice_empty),
                ((TextView) notice.findViewById(R.id.es_activity_notice_tv_content)).getText().toString());
    }

    /**
     * The URL that the disclaimer's WebView last loaded, as Robolectric's shadow records it; no
     * page is fetched.
     */
    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.es_activity_disclaimer_web_content)).getLastLoadedUrl();
    }
}
