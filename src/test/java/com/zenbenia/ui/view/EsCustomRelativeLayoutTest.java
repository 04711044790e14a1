package com.zenbenia.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;

import com.zenbenia.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The titled border: the gap cut in its top edge is as wide as its title (text measured natively). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EsCustomRelativeLayoutTest {

    /** A title set after the layout was laid out (a stop-loss type chosen) gets a gap of its own width. */
    @Test
    public void titleChangedAfterLayoutGetsAGapOfItsWidth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EsCustomRelativeLayout layout = new EsCustomRelativeLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.cusLayoutTtitle, "Price").build());
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.isShown() && layout.getWidth() > 0 && layout.getHeight() > 0);

        String title = "Stop loss price difference";
        layout.setTitle(title);
        shadowOf(Looper.getMainLooper()).idle();
        float[] gapEnd = new float[1];
        layout.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                gapEnd[0] = stopX;
            }
        });
        Rect bounds = new Rect();
        layout.mPaintText.getTextBounds(title, 0, title.length(), bounds);
        int margins = activity.getResources().getDimensionPixelSize(R.dimen.x64)
                + activity.getResources().getDimensionPixelSize(R.dimen.x10);
        assertTrue(bounds.width() > 0);
        assertEquals(margins + bounds.width(), gapEnd[0], 0.5);
    }
}
