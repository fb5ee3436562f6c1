/*
 * Builds the level-selection screen as an 11 by 11 grid of buttons whose ids come from a fixed
 * table holding each cell's level number, or -1 for a blocked cell. onCreate must measure the
 * screen first, then read the saved progress, then build the views, because both sizing and
 * unlocking depend on those fields. Cells up to the saved level are enabled. A tap on one finishes
 * this screen and starts the game activity with that level number as an extra.
 */
package com.elvonor.burak.puzzlegame1;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Levels extends Activity implements View.OnClickListener{

    /**
     * The column count is derived, so 121 / 11 gives 11 rows, and the level table below must hold
     * exactly numberOfButtonsTotal entries.
     */
    private int numberOfButtonsTotal = 11 * 11;
    private int numberOfButtonsInARow = 11;
    private int numberOfButtonsInAColumn = numberOfButtonsTotal / numberOfButtonsInARow;

    /**
     * Row layouts and buttons are kept in creation order; buttonArray index i sits at row i / 11,
     * column i % 11, which setParams relies on.
     */
    private ArrayList<LinearLayout> linearLayoutArray = new ArrayList<LinearLayout>();
    private ArrayList<Button> buttonArray = new ArrayList<Button>();

    private LinearLayout mainLL;
    private Button playButton;
    private Button otherGamesButton;
    private ImageView iconIv;

    private int width;
    private int height;

    private Typeface futura;

    private SharedPreferences levelCondition;
    private SharedPreferences.Editor levelConditionEditor;
    private int levelConditionInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels);

        // Order matters: width and height feed every size, and levelConditionInt decides which
        // buttons are enabled, so both must be set before initializeLayout.
        getSizeOfScreen();
        checkLevelCondition();
        initializeLayout();
    }

    private void checkLevelCondition() {
        levelCondition = getSharedPreferences("LEVEL_CONDITION", MODE_PRIVATE);

        // Highest unlocked level index; a missing key gives 0, so on first run only level 0 is
        // playable.
        levelConditionInt = levelCondition.getInt("levelCondition", 0);
    }

    private void initializeLayout() {
        futura = Typeface.createFromAsset(getAssets(),"futura.ttf");

        // -1 marks the blocked squares
        int[] tempLevelOrderArray = {
                56, 57, 58, -1, -1, 11, 12, 13, 14, 15, -1,
                55, 60, 59,  8,  9, 10, -1, 98, 99, 16, 17,
                54, 61, -1,  7,  6,  5,  4, 97, -1, -1, 18,
                53, 62, 75, 76, 77, -1,  3, 96, 95, 94, 19,
                52, 63, 74, 79, 78,  1,  2, -1, -1, 93, 20,
                51, 64, 73, 80, -1 , 0, -1, 90, 91, 92, 21,
                50, 65, 72, 81, 86, 87, 88, 89, -1, -1, 22,
                49, 66, 71, 82, 85, -1, 37, 36, 35, 34, 23,
                48, 67, 70, 83, 84, -1, 38, -1, -1, 33, 24,
                47, 68, 69, -1, 41, 40, 39, 30, 31, 32, 25,
                46, 45, 44, 43, 42, -1, -1, 29, 28, 27, 26};

        mainLL = (LinearLayout) findViewById(R.id.mainLL);
        mainLL.setGravity(Gravity.CENTER);

        TextView levelTv = new TextView(this);
        levelTv.setTextColor(Color.WHITE);
        levelTv.setTypeface(futura);
        levelTv.setText("select level");
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/12);
        levelTv.setPadding(0,height/12,0,0);
        levelTv.setGravity(Gravity.CENTER);
        mainLL.addView(levelTv);

        // One row container per grid row, added to mainLL after the title in row order.
        for (int i = 0; i < numberOfButtonsInAColumn; i++) {
            LinearLayout temp = new LinearLayout(this);
            mainLL.addView(temp);
            linearLayoutArray.add(temp);
        }

        // Table index i is both the button's position in buttonArray and its grid cell; the value
        // at that index becomes the button id.
        for (int i = 0; i < numberOfButtonsTotal; i++) {
            Button button = new Button(this);
            button.setOnClickListener(this);
            button.setPadding(0,0,0,0);
            // Labels show id + 1, so level 99 reads "100"; its three digits get the smaller text
            // size, width/35 instead of width/30.
            if(tempLevelOrderArray[i] == 99){
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/35);
            } else {
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/30);
            }

            // The id doubles as the level number read back in onClick; all blocked cells share id
            // -1.
            button.setId(tempLevelOrderArray[i]);
            button.setTextColor(getResources().getColorStateList(R.color.test));
            button.setTypeface(futura);

            if(tempLevelOrderArray[i]==-1){
                button.setBackgroundResource(R.drawable.square_button_block);
            } else {
                button.setBackgroundResource(R.drawable.square_button_default);
            }
            // Every cell starts disabled, and only the unlock check below turns buttons on, so
            // blocked cells and locked levels cannot be tapped.
            button.setEnabled(false);


            // Unlocks every level from 0 up to the saved value. Example: a saved 5 enables levels
            // 0 to 5, and the next check labels only level 5, as "6".
            if (tempLevelOrderArray[i] <= levelConditionInt && tempLevelOrderArray[i]!=-1) {
                button.setBackgroundResource(R.drawable.square_button_play_button);
                button.setEnabled(true);
                if(tempLevelOrderArray[i] == levelConditionInt){
                    button.setText((tempLevelOrderArray[i]+1)+"");
                }
            }

            // marking the beginning of the game
            if(tempLevelOrderArray[i] == 0 && levelConditionInt > 0){
                // Once the saved level is above 0, the starting cell switches to the dot
                // background, overriding the play background set just above.
                button.setBackgroundResource(R.drawable.square_button_dot_button);
            }

            buttonArray.add(button);

            // Integer division picks the row: i = 23 goes into row 2 as its second button.
            linearLayoutArray.get(i / numberOfButtonsInARow).addView(button);
        }

        iconIv = new ImageView(this);
        iconIv.setBackgroundResource(R.drawable.icon);
        mainLL.addView(iconIv);

        // Must run after all buttons exist, since it indexes buttonArray by row and column.
        setParams();
    }

    private void setParams() {
        // The cell side is width / 12 and the left margin is half of that: at width 1080 each
        // button is 90 px and column 0 is pushed in 45 px, so a row spans 1035 px.
        int sideOfButton = width/(numberOfButtonsInARow+1);
        int sideMarginsOfButton = width/((numberOfButtonsInARow+1)*2);

        // The first button of the first row gets the left margin plus the top gap under the title,
        // the rest of column 0 the left margin and the rest of row 0 the gap. Every top-row button
        // carries the gap so the row stays level.
        LinearLayout.LayoutParams paramsForFirstButton = new LinearLayout.LayoutParams(sideOfButton,sideOfButton);
        paramsForFirstButton.setMargins(sideMarginsOfButton, height/12, 0, 0);

        LinearLayout.LayoutParams paramsForFirstColumn = new LinearLayout.LayoutParams(sideOfButton,sideOfButton);
        paramsForFirstColumn.setMargins(sideMarginsOfButton, 0, 0, 0);

        LinearLayout.LayoutParams paramsForFirstRow = new LinearLayout.LayoutParams(sideOfButton,sideOfButton);
        paramsForFirstRow.setMargins(0, height/12, 0, 0);

        // Each params object is shared by every button in its group, so changing one later would
        // change them all.
        LinearLayout.LayoutParams paramsForOtherButtons = new LinearLayout.LayoutParams(sideOfButton,sideOfButton);
        paramsForOtherButtons.setMargins(0, 0, 0, 0);

        // Walks rows, then columns, so numberOfButtonsInARow * i + j matches the order in which
        // buttons were added.
        for(int i = 0; i < numberOfButtonsInAColumn; i++){
            for(int j = 0; j < numberOfButtonsInARow; j++){
                if(j==0 && i==0){
                    buttonArray.get(numberOfButtonsInARow*i+j).setLayoutParams(paramsForFirstButton);
                } else if(j==0) {
                    buttonArray.get(numberOfButtonsInARow * i + j).setLayoutParams(paramsForFirstColumn);
                } else if(i==0){
                    buttonArray.get(numberOfButtonsInARow * i + j).setLayoutParams(paramsForFirstRow);
                } else {
                    buttonArray.get(numberOfButtonsInARow * i + j).setLayoutParams(paramsForOtherButtons);
                }

            }
        }

        // The icon is width/3 wide and width*200/1266 high; at width 1080 that is 360 by 170 px,
        // because integer division rounds down.
        LinearLayout.LayoutParams paramsOfIV = new LinearLayout.LayoutParams(width/3,width*200/1266);
        paramsOfIV.setMargins(0, height/13, 0, 0);

        iconIv.setLayoutParams(paramsOfIV);
    }


    @Override
    public void onClick(View v) {
        // Compares the tapped view's id with each index from 0 to 120; only ids 0 to 99 can match,
        // and the matching index is sent as the "level" extra.
        for (int i = 0; i < buttonArray.size(); i++) {
            if (v.getId() == i) {
                // An implicit intent by action string, resolved to whichever activity declares
                // that action.
                Intent gameIntent = new Intent(
                        "com.elvonor.burak.puzzlegame1.Game");
                gameIntent.putExtra("level",i);
                // Finishing removes this screen from the back stack, so leaving the game does not
                // come back here.
                this.finish();
                startActivity(gameIntent);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Runs each time the window regains focus, after layout, and places the icon at once
            // (zero duration) with its top at height - height/6 in its parent's coordinates, e.g.
            // y = 1600 at height 1920.
            iconIv.animate().y(height-height/6).setDuration(0);
        }
    }

    /**
     * getRealSize needs API 17, hence the annotation; it reports the full display including system
     * bars, so width and height can exceed the visible window.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void getSizeOfScreen() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getRealSize(size);

        width = size.x;
        height = size.y;

    }
}
