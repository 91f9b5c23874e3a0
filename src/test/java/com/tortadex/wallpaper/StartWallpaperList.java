/*
 * Runs the wallpaper list as a program under Robolectric. It reads wallpapers from a text file,
 * opens the list screen with them and waits until every preview has loaded. It then prints each
 * tile's name, shown likes and prime badge, and saves a PNG of the screen. The input file, title
 * and output path come from the system properties wallpapers, title and png, each with a default.
 */
package com.tortadex.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.IntStream;

/** The module's start with Robolectric as its host (see README); not in the default test run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWallpaperList
{
    @Test
    public void start() throws Exception
    {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        // Each line holds name, preview URL, category id, likes and prime flag. Lines starting
        // with # or not splitting into exactly five fields are skipped, so a URL containing a
        // comma drops its line. For example, sky, a.png, 1, 50, true gives an item with 50 likes
        // and prime set.
        for(String line: Files.readAllLines(Paths.get(System.getProperty("wallpapers", "sample/wallpapers.txt"))))
        {
            String[] f = line.split(",");
            if(!line.startsWith("#") && f.length == 5)
            {
                wallpapers.add(new WallpaperItem(f[0].trim(), f[1].trim(), Integer.parseInt(f[2].trim()),
                        Integer.parseInt(f[3].trim()), Boolean.parseBoolean(f[4].trim())));
            }
        }
        // A screen tall enough for every tile, so that each one is laid out.
        RuntimeEnvironment.setQualifiers("+h" + (100 + 190 * ((wallpapers.size() + 2) / 3)) + "dp");
        // With the height set from the count, for example 7 wallpapers giving (7+2)/3 = 3 rows and
        // 100 + 570 = 670dp, every tile has a holder that Screens.tile can find.
        Activity activity = Screens.openList(System.getProperty("title", "Wallpapers"), wallpapers);
        // Every preview must have loaded before printing and drawing, or the capture would show
        // placeholders.
        Screens.waitFor(() -> IntStream.range(0, wallpapers.size()).allMatch(
                i -> Screens.loaded(Screens.tile(activity, i).findViewById(R.id.image_preview))));
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
        for(int i = 0; i < wallpapers.size(); i++)
        {
            View tile = Screens.tile(activity, i);
            // The likes text is what the adapter bound, which can be one above the base count when
            // the wallpaper is liked locally.
            System.out.println("Tile " + (i + 1) + ": " + wallpapers.get(i).getName() + ", likes "
                    + ((TextView) tile.findViewById(R.id.likes_number)).getText() + ", prime badge "
                    + (tile.findViewById(R.id.prime_icon).getVisibility() == View.VISIBLE? "shown": "hidden"));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the window's size, so the whole screen is captured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap)); // starts the cross-fade
        // Advancing the looper by one second lets the cross-fade finish before the second draw
        // captures the final frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/wallpaper-list.png");
        try(FileOutputStream out = new FileOutputStream(png))
        {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }
}
