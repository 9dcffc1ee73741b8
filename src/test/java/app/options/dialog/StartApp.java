/*
 * Starts a local statistics server on a free port and launches the activity against it, then draws
 * the whole window into a bitmap at phone size and writes it to target/screen.png.
 */
package app.options.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stats.server.StatsServer;

/**
 * The README's start: runs the app at a phone size with the statistics server stand-in on
 * 127.0.0.1 and saves what the screen shows as target/screen.png. Surefire's default run skips
 * it; start it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        StatsServer server = new StatsServer(0);
        // Set before the activity is built, so its statistics requests reach this server.
        System.setProperty("stats.server", "http://127.0.0.1:" + server.getPort());
        SolitaireActivity activity = Robolectric.buildActivity(SolitaireActivity.class).setup().get();
        // Runs the work queued on the main looper during setup before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // 360dp by 640dp at xhdpi, two pixels per dp, is 720 by 1280; measuring and laying out at
        // exactly that size makes the view fill the bitmap.
        int width = 720, height = 1280;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        try( FileOutputStream out = new FileOutputStream(file) )
        {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
        server.stop();
    }
}
