/*
 * Checks the Levels activity against the saved progress value in shared preferences and against
 * the intent it fires when a square is tapped. Each test seeds the preference through open before
 * the activity is built. It then collects the squares in reading order and compares each one's
 * enabled state, text and background resource with its view id. Ids serve as level numbers, and -1
 * marks blocked squares.
 */
package com.elvonor.burak.puzzlegame1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The level map as saved progress unlocks it, and the hand-over of a chosen level to the game. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    private static Levels open(Integer saved) {
        if (saved != null) {
            // commit writes synchronously, so the value is stored before setup creates the
            // activity. A null argument skips the write, which the first test treats as a map with
            // no saved progress.
            RuntimeEnvironment.getApplication().getSharedPreferences("LEVEL_CONDITION", Context.MODE_PRIVATE)
                    .edit().putInt("levelCondition", saved).commit();
        }
        return Robolectric.buildActivity(Levels.class, new Intent("com.elvonor.burak.puzzlegame1.Levels"))
                .setup().get();
    }

    /** The 121 squares, row by row under the title. */
    private static List<Button> squares(Levels levels) {
        LinearLayout mainLL = levels.findViewById(R.id.mainLL);
        List<Button> squares = new ArrayList<Button>();
        // Child 0 of mainLL is skipped as the title. Rows 1 to 11 are read left to right, so list
        // positions follow reading order.
        for (int row = 1; row <= 11; row++) {
            LinearLayout rowLL = (LinearLayout) mainLL.getChildAt(row);
            for (int j = 0; j < rowLL.getChildCount(); j++) {
                squares.add((Button) rowLL.getChildAt(j));
            }
        }
        return squares;
    }

    private static int background(Button square) {
        // Drawables are compared by the resource id they were created from, not by their pixels.
        return shadowOf(square.getBackground()).getCreatedFromResId();
    }

    @Test
    public void savedProgressUnlocksTheMap() {
        List<Button> fresh = squares(open(null));
        assertEquals(121, fresh.size());
        for (Button square : fresh) {
            // With nothing saved, the only enabled squares are those with id 0.
            assertEquals(square.getId() == 0, square.isEnabled());
        }
        // Position 60 is the 61st of 121 squares, so it is the middle one. It is labelled 1 on a
        // fresh map.
        assertEquals("1", fresh.get(60).getText().toString());

        int blocked = 0;
        for (Button square : squares(open(5))) {
            int level = square.getId();
            assertEquals(level >= 0 && level <= 5, square.isEnabled());
            // A square's label is its id plus one, shown only on the highest unlocked id. With 5
            // saved, id 5 shows "6", and with 99 saved, id 99 shows "100".
            assertEquals(level == 5 ? "6" : "", square.getText().toString());
            if (level == -1) {
                blocked++;
                assertEquals(R.drawable.square_button_block, background(square));
            } else if (level == 0) {
                assertEquals(R.drawable.square_button_dot_button, background(square));
            } else {
                assertEquals(level <= 5 ? R.drawable.square_button_play_button : R.drawable.square_button_default,
                        background(square));
            }
        }
        // Exactly 21 squares carry id -1 and the block background.
        assertEquals(21, blocked);

        Levels all = open(99);
        assertEquals("100", ((Button) all.findViewById(99)).getText().toString());
    }

    @Test
    public void tappingALevelHandsItToTheGame() {
        Levels levels = open(5);
        squares(levels).get(3).performClick(); // the first blocked square
        // A disabled blocked square starts nothing when clicked.
        assertNull(shadowOf(levels).getNextStartedActivity());

        levels.findViewById(3).performClick();
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals("com.elvonor.burak.puzzlegame1.Game", game.getAction());
        // The default of -1 makes a missing extra fail, because a real extra must equal the tapped
        // id 3.
        assertEquals(3, game.getIntExtra("level", -1));
        // Unlike the play button on the main screen, Levels finishes itself when it hands a level
        // to the game.
        assertTrue(levels.isFinishing());
    }
}
