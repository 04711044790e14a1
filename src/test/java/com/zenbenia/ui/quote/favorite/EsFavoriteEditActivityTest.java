package com.zenbenia.ui.quote.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourites edit screen, opened by the Favorites tab's edit key: a row sent to the top, a
 * ticked row deleted and a row dragged above another change the favourites, and the Favorites tab
 * lists them so when the screen is closed. Deleting every favourite asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsFavoriteEditActivityTest {

    // Kept between the helpers: the main screen stays paused while the edit screen is in front,
    // and is resumed on close.
    private ActivityController<MainActivity> mainScreen;
    private RecyclerView favorites;
    private ActivityController<EsFavoriteEditActivity> editScreen;

    // The favourites live in a singleton that outlives each test, so they are emptied for the next
    // one.
    @After
    public void clearFavorites() {
        EsFavoriteListData.getInstance().clearFavorite();
    }

    @Test
    public void pinDeleteAndDragAreListedOnTheFavoritesTab() throws Exception {
        openEditScreen();
        EsFavoriteEditActivity edit = editScreen.get();
        ListView list = edit.findViewById(R.id.lv_favorite_edit);
        // The rows start in the order openEditScreen added them.
        assertTrue(QuoteStandIn.awaitUi(() -> names(list).equals(Arrays.asList("豆粕2409", "白糖2409", "沪铜2408")), 2000));

        row(list, "沪铜2408").findViewById(R.id.iv_favorite_edit_top).performClick();
        assertTrue("the row is not sent to the top", QuoteStandIn.awaitUi(
                () -> names(list).equals(Arrays.asList("沪铜2408", "豆粕2409", "白糖2409")), 2000));

        row(list, "白糖2409").findViewById(R.id.cb_favorite_edit).performClick();
        edit.findViewById(R.id.toolbar_right_second).performClick();
        assertTrue("the ticked row is not deleted", QuoteStandIn.awaitUi(
                () -> names(list).equals(Arrays.asList("沪铜2408", "豆粕2409")), 2000));

        // The drag handle of the second row, moved over the first row.
        View handle = row(list, "豆粕2409").findViewById(R.id.iv_favorite_edit_drag);
        // The handle's top is relative to its row, so the row's top is added to get the list's
        // coordinates.
        View from = row(list, "豆粕2409");
        float x = handle.getLeft() + handle.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, from.getTop() + handle.getTop() + handle.getHeight() / 2f);
        View to = row(list, "沪铜2408");
        // Moving to the middle of the first row places the dragged row above it; the up at the
        // same point drops it there.
        touch(list, MotionEvent.ACTION_MOVE, x, to.getTop() + to.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, x, to.getTop() + to.getHeight() / 2f);
        assertTrue("the dragged row is not moved", QuoteStandIn.awaitUi(
                () -> names(list).equals(Arrays.asList("豆粕2409", "沪铜2408")), 2000));

        closeEditScreen();
        assertTrue("the Favorites tab does not follow the edit", QuoteStandIn.awaitUi(() -> {
            // Both counts must be 2, so that the rows are laid out and not only in the adapter.
            if (favorites.getAdapter().getItemCount() != 2 || favorites.getChildCount() != 2) {
                return false;
            }
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < favorites.getChildCount(); i++) {
                shown.add(((TextView) favorites.getChildAt(i).findViewById(R.id.tv_quote_contractName)).getText().toString());
            }
            return shown.equals(Arrays.asList("豆粕2409", "沪铜2408"));
        }, 3000));
    }

    @Test
    public void deletingEveryFavoriteAsksFirstAndLeavesTheTabEmpty() throws Exception {
        openEditScreen();
        EsFavoriteEditActivity edit = editScreen.get();
        ListView list = edit.findViewById(R.id.lv_favorite_edit);
        // Three rows, one for each favourite openEditScreen added.
        assertTrue(QuoteStandIn.awaitUi(() -> list.getChildCount() == 3, 2000));

        // Ticks every row, so the delete key below would empty the list.
        edit.findViewById(R.id.es_quote_activity_favorite_etv_add_all).performClick();
        edit.findViewById(R.id.toolbar_right_second).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("deleting every favourite does not ask first", ask != null && ask.isShowing());
        // Nothing is deleted while the question is open.
        assertEquals(3, list.getChildCount());
        // The dialog's confirm key.
        ask.findViewById(R.id.ed_base_custom_dialog_setting).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> list.getChildCount() == 0, 2000));

        closeEditScreen();
        // With no favourites the list is hidden and the add prompt shown in its place.
        assertTrue("the Favorites tab does not offer to add favourites", QuoteStandIn.awaitUi(
                () -> !favorites.isShown() && mainScreen.get().findViewById(R.id.es_quote_fragment_favorite_tv_add_favorite).isShown(), 3000));
    }

    /**
     * The main screen with three favourites on its Favorites tab, paused for the edit screen that
     * the tab's edit key opens by its route (EsUIApi.startFavoriteEditActivity).
     */
    private void openEditScreen() throws Exception {
        QuoteStandIn.start();
        // Contracts arrive from the server after it starts, so each is waited for before it is
        // added.
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("DCE|F|M|2409") != null
                && EsDataApi.getContract("ZCE|F|SR|2409") != null
                && EsDataApi.getContract("SHFE|F|CU|2408") != null, 15000));
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = mainScreen.get();
        // Emptied first, so a favourite another test left cannot change the count of three.
        EsFavoriteListData.getInstance().clearFavorite();
        for (String contractNo : new String[]{"DCE|F|M|2409", "ZCE|F|SR|2409", "SHFE|F|CU|2408"}) {
            EsFavoriteListData.getInstance().addFavoriteContract(EsDataApi.getContract(contractNo), false);
        }
        main.findViewById(R.id.main_tab_favorite).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> main.findViewById(R.id.rv_favorite_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_favorite_list)).getAdapter().getItemCount() == 3, 2000));
        favorites = main.findViewById(R.id.rv_favorite_list);

        View favoriteTab = favorites;
        // The edit key sits in the tab's toolbar, an ancestor of the list; the loop ends only when
        // an ancestor holds it.
        while (favoriteTab.findViewById(R.id.toolbar_left_second) == null) {
            favoriteTab = (View) favoriteTab.getParent();
        }
        favoriteTab.findViewById(R.id.toolbar_left_second).performClick();
        // The key opens the screen by this route, so the route is checked to resolve to the edit
        // screen, which is then built directly.
        Postcard route = ARouter.getInstance().build("/quote/favoriteEditActivity");
        LogisticsCenter.completion(route);
        assertEquals(EsFavoriteEditActivity.class, route.getDestination());
        // Paused, as the main screen is when another screen starts over it.
        mainScreen.pause();
        editScreen = Robolectric.buildActivity(EsFavoriteEditActivity.class).setup().visible();
    }

    /** The edit screen closed by its back key, the main screen shown again. */
    private void closeEditScreen() {
        // In the order Android closes a screen: the finishing one pauses, the one below resumes,
        // then the finishing one stops and is destroyed.
        editScreen.get().findViewById(R.id.toolbar_left_first).performClick();
        assertTrue(editScreen.get().isFinishing());
        editScreen.pause();
        mainScreen.resume();
        editScreen.stop().destroy();
    }

    // Only the rows laid out are read, in the order shown.
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_favorite_edit_name)).getText().toString());
        }
        return names;
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_favorite_edit_name)).getText())) {
                return row;
            }
        }
        // Fails at once instead of returning null, since every caller clicks on the row.
        throw new AssertionError("no row " + name);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; the list only needs the action and the point.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
