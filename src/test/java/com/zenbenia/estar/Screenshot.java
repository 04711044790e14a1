package com.zenbenia.estar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A screen as a test opened it, drawn from its decor view into target/screens/NAME.png, to be looked
 * at. The pixels are drawn only in native graphics mode:
 * {@code mvn -B test -Drobolectric.graphicsMode=NATIVE -Dtest=...} (the suite runs in LEGACY mode, pom.xml).
 */
public final class Screenshot {

    private Screenshot() {
    }

    public static File take(Activity activity, String name) {
        return take(activity, new File("target/screens", name + ".png"));
    }

    public static File take(Activity activity, File png) {
        return take(activity.getWindow().getDecorView(), png);
    }

    /** A window of its own (a dialog's or a pop-up's), drawn from its root view. */
    public static File take(View decor, String name) {
        return take(decor, new File("target/screens", name + ".png"));
    }

    private static File take(View decor, File png) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError("screenshot " + png, e);
        }
        return png;
    }
}
