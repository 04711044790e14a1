package com.zenbenia.ui.common.setting.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.activity.EsPrivacyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * About: the package number is shown, a support contact tapped is copied, and the privacy row opens
 * the privacy page without its first-start agree row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsAboutActivityTest {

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
    }

    @Test
    public void contactIsCopiedAndPrivacyOpens() {
        Activity about = Robolectric.buildActivity(EsAboutActivity.class).setup().get();
        assertEquals(EsBaseApi.getInstance().getPackageNo(),
                ((TextView) about.findViewById(R.id.activity_es_about_tv_package_no_value)).getText().toString());

        click(about.findViewById(R.id.activity_es_about_rl_qq));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.es_activity_about_qq_value),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(about.findViewById(R.id.activity_es_about_rl_privacy));
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(EsPrivacyActivity.class.getName(), intent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(EsPrivacyActivity.class, intent).setup().get();
        assertEquals(View.GONE, privacy.findViewById(R.id.es_activity_privacy_ll_choose).getVisibility());
    }

    /** A tap, then the looper runs: the binder's click listeners take one tap until it has. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
