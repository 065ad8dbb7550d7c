/*
 * Renders the app's first screen for inspection. The qualifiers give a 360 by 720 dp screen at
 * xhdpi, 720 by 1440 pixels, and native graphics mode makes drawing into the bitmap produce real
 * pixels.
 */
package cn.ralrotra.client91940;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import server.AppServer;

/**
 * The start: runs the replacement server, launches main as the launcher does, waits for the home
 * page, then writes target/screen.png and prints the texts on the screen.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        AppServer.start();
        main activity = Robolectric.buildActivity(main.class, getLauncherIntent()).setup().get();
        Wait.until(() -> activity.mainLayout.getChildCount() > 0);
        // After the first child appears, the main looper is pumped for 3 seconds in 50 ms steps so
        // posts delayed past that moment run before the capture.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha; PNG is lossless, so the quality of 100 has no
        // effect on it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen texts:" + texts);
    }

    private static android.content.Intent getLauncherIntent() {
        return new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Walks the tree depth first, appending the text of each non-empty TextView, buttons included,
     * on its own indented line; a view that is not VISIBLE is skipped with its whole subtree.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
