/*
 * Resolves intents through the package manager, so each test checks the manifest's routing as well
 * as the screen itself. The launcher intent must land on MainScreen. Its layout holds a square
 * tutorial view as wide as the display, two labelled buttons and an icon that is positioned once
 * the window gains focus. Buttons are clicked by fixed view ids, and each started intent is
 * resolved again through open to confirm which activity it reaches.
 */
package com.elvonor.burak.puzzlegame1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifImageView;

/** Starts the app as the launcher does and follows its two buttons to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Starts the activity that the manifest resolves the intent to, as Android would. */
    private static Activity open(Intent intent) throws Exception {
        // When nothing in the manifest matches, info is null and the test fails with an exception
        // here instead of an assertion.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // asSubclass throws if the resolved class is not an Activity.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launcher);
    }

    @Test
    public void launcherStartsMainScreenWithTutorialButtonsAndIcon() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainScreen);

        Point size = new Point();
        // getRealSize gives the full display size, including any system bars, which is the size
        // the layout is expected to use.
        main.getWindowManager().getDefaultDisplay().getRealSize(size);
        LinearLayout mainLL = main.findViewById(R.id.mainLL);
        assertEquals(4, mainLL.getChildCount());
        GifImageView tutorial = (GifImageView) mainLL.getChildAt(0);
        // The tutorial is square, with both sides equal to the display width.
        assertEquals(size.x, tutorial.getLayoutParams().width);
        assertEquals(size.x, tutorial.getLayoutParams().height);
        assertEquals("play", ((Button) mainLL.getChildAt(1)).getText().toString());
        assertEquals("more games", ((Button) mainLL.getChildAt(2)).getText().toString());

        ImageView icon = (ImageView) mainLL.getChildAt(3);
        // The icon's position is set only after focus arrives. Idling the main looper runs any
        // posted layout work before Y is read.
        main.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Integer division applies: for a height of 1000, 1000 / 6 = 166, so the icon's top is
        // expected at 834.
        assertEquals(size.y - size.y / 6, icon.getY(), 0f);
    }

    @Test
    public void playOpensLevelsAndKeepsMainScreen() throws Exception {
        Activity main = launch();
        // Clicking the view with id 1150 must start the Levels intent.
        main.findViewById(1150).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.elvonor.burak.puzzlegame1.Levels", started.getAction());
        // The captured intent is resolved through the manifest, proving that its action reaches
        // the Levels activity.
        assertTrue(open(started) instanceof Levels);
        // Play leaves MainScreen running, so going back returns to it.
        assertFalse(main.isFinishing());
    }

    @Test
    public void moreGamesOpensComingSoon() throws Exception {
        Activity main = launch();
        main.findViewById(1250).performClick();

        // The view with id 1250 must start an intent that the manifest routes to MoreGames.
        Activity moreGames = open(shadowOf(main).getNextStartedActivity());
        assertTrue(moreGames instanceof MoreGames);
        LinearLayout mainLL = moreGames.findViewById(R.id.mainLL);
        assertEquals("coming soon!", ((TextView) mainLL.getChildAt(0)).getText().toString());
    }
}
