package com.zenbenia.ui.common.setting.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.activity.EsPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * About: the version and privacy rows show, the package number is shown, a support contact tapped
 * is copied, and the privacy row opens
 * the privacy page without its first-start agree row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsAboutActivityTest {

    private Application app;

    @Before
    public void startBehindTheCheck() {
        app = BehindTheCheck.start();
    }

    @Test
    public void contactIsCopiedAndPrivacyOpens() {
        Activity about = Robolectric.buildActivity(EsAboutActivity.class).setup().visible().get();
        Screenshot.take(about, "about");
        for (int row : new int[]{R.id.activity_es_about_rl_version, R.id.activity_es_about_rl_privacy}) {
            View view = about.findViewById(row);
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertEquals(app.getString(R.string.es_activity_about_version),
                ((TextView) about.findViewById(R.id.activity_es_about_tv_version)).getText().toString());
        assertEquals(EsBaseApi.getInstance().getPackageNo(),
                ((TextView) about.findViewById(R.id.activity_es_about_tv_package_no_value)).getText().toString());
        // Each value at the top stands beside its label.
        for (int value : new int[]{R.id.activity_es_about_tv_package_no_value, R.id.activity_es_about_tv_company_name,
                R.id.activity_es_about_tv_mac_value, R.id.activity_es_about_tv_weixin_value}) {
            // The label has to be the first child of each value's parent. The id check keeps the
            // value from counting as its own label.
            TextView label = (TextView) ((ViewGroup) about.findViewById(value).getParent()).getChildAt(0);
            assertTrue(label.isShown() && label.getText().length() > 0 && label.getId() != value);
        }
        ((View) about.findViewById(R.id.activity_es_about_rl_feedback).getParent().getParent()).scrollTo(0, 10000);
        Screenshot.take(about, "about-end");

        click(about.findViewById(R.id.activity_es_about_rl_qq));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.es_activity_about_qq_value),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(about.findViewById(R.id.activity_es_about_rl_privacy));
        // The privacy row starts its screen directly, so the intent can be read at once.
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(EsPrivacyActivity.class.getName(), intent.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(EsPrivacyActivity.class, intent).setup().get();
        // Opened from the about page, the privacy page hides its agree row.
        assertEquals(View.GONE, privacy.findViewById(R.id.es_activity_privacy_ll_choose).getVisibility());
    }

    /** A tap, then the looper runs: the binder's click listeners take one tap until it has. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
