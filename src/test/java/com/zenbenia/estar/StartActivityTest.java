package com.zenbenia.estar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.component.server.EsQuoteApiServer;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.util.EsSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start behind the security check (a plain Application that calls what
 * EsApplication.onCreate calls after it): welcome pages and consent on the first start, straight
 * to the main screen later, and the main screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartActivityTest {

    private Application app;

    @Before
    public void startBehindTheCheck() {
        // Every test starts from the application BehindTheCheck.start returns, and its preferences
        // are read through that application.
        app = BehindTheCheck.start();
    }

    @Test
    public void firstStartShowsWelcomeAndConsentThenTheMainScreen() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // On a first start, StartActivity opens the welcome screen for a result.
        ShadowActivity.IntentForResult welcomeIntent = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(WelComPageActivity.class.getName(), welcomeIntent.intent.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelComPageActivity.class, welcomeIntent.intent).setup().visible().get();
        Screenshot.take(welcome, "welcome");
        // The first page's selected dot is not the colour of the page's bottom, where the dots lie.
        Bitmap page = ((BitmapDrawable) ((ImageView) welcome.findViewById(R.id.imageView_welcome_page1)).getDrawable()).getBitmap();
        // The ground is the bottom-left pixel of the first page's picture.
        int ground = page.getPixel(0, page.getHeight() - 1);
        View dot = welcome.findViewById(R.id.view_welcome_dot1);
        assertTrue(dot.isSelected());
        int selected = ((GradientDrawable) dot.getBackground().getCurrent()).getColor().getDefaultColor();
        // The sum of the channel differences must exceed 96. For example, grey 128 against 160 in
        // each channel gives 32+32+32 = 96 and fails.
        assertTrue(Math.abs(Color.red(ground) - Color.red(selected)) + Math.abs(Color.green(ground) - Color.green(selected))
                + Math.abs(Color.blue(ground) - Color.blue(selected)) > 96);
        ((ViewPager) welcome.findViewById(R.id.viewPager_welcome)).setCurrentItem(2, false);
        welcome.findViewById(R.id.textView_welcome_enterApp).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        // Robolectric does not deliver the welcome result on its own, so it is handed back to the
        // start screen.
        shadowOf(start).receiveResult(welcomeIntent.intent, Activity.RESULT_OK, null);
        idle();

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // While the consent dialog is open, the start screen must stay alive.
        assertFalse(start.isFinishing());
        privacy.findViewById(R.id.es_custom_toast_dialog_tv_confirm).performClick();
        idle();

        Intent next = lastStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Both flags are stored only after consent, so the next start skips welcome and consent.
        assertTrue(EsSPHelper.getWelcomeShown(app));
        assertTrue(EsSPHelper.getPrivacyConfirm(app));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The tab bar has 7 children, and the quote tab is the one selected first.
        assertEquals(7, ((android.view.ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildCount());
        assertEquals(MainActivity.TAB_QUOTE, main.getCurrentTab());
        assertTrue(main.findViewById(R.id.main_tab_quote).isSelected());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        EsSPHelper.setWelcomeShown(app, true);
        EsSPHelper.setPrivacyConfirm(app, true);

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // With both flags set, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one screen is started.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void disagreeingEndsTheStart() {
        // The welcome has been seen but consent has not been given, so the consent dialog shows.
        EsSPHelper.setWelcomeShown(app, true);

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.es_custom_toast_dialog_tv_cancel).performClick();
        idle();

        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Disagreeing stores no consent, so the next start asks again.
        assertFalse(EsSPHelper.getPrivacyConfirm(app));
    }

    @Test
    public void screensSwitchTheMainScreenByMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // These are message codes as the main screen takes them; the test checks only which tab
        // each leaves current.
        EventBus.getDefault().post(new EsEventMessage.Builder(2).setSender(0).buildEvent());
        idle();
        assertEquals(MainActivity.TAB_SETTING, main.getCurrentTab());

        EventBus.getDefault().post(new EsEventMessage.Builder(51).setContent("Favorite").buildEvent());
        idle();
        assertEquals(MainActivity.TAB_FAVORITE, main.getCurrentTab());

        // Trading without a trade account asks for the login first.
        EventBus.getDefault().post(new EsEventMessage.Builder(3).setSender(0).setContent("X").buildEvent());
        idle();
        assertEquals(MainActivity.TAB_FAVORITE, main.getCurrentTab());
    }

    @Test
    public void routeTablesFindTheDataProviders() {
        // The route path must resolve through ARouter's tables to the quote data server.
        Object quote = ARouter.getInstance().build("/estarDataQuoteApi/api").navigation();
        assertNotNull(quote);
        assertTrue(quote instanceof EsQuoteApiServer);
    }

    /** The activity started last (Robolectric hands the started ones back latest first). */
    private static Intent lastStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
