/*
 * Builds the start screen, adding a square tutorial animation, a play button, a more-games button
 * and an icon to mainLL in that order. onCreate measures the display before building the views
 * because every size is a fraction of width or height. Taps are routed by hand-set view ids to
 * implicit intents that open the level screen or the more-games screen.
 */
package com.elvonor.burak.puzzlegame1;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pl.droidsonroids.gif.GifImageView;

public class MainScreen extends Activity implements View.OnClickListener {

    private LinearLayout mainLL;
    private Button playButton;
    private Button otherGamesButton;
    private ImageView iconIv;

    private int width;
    private int height;

    private Typeface futura;

    /**
     * Static timestamp reset each time this screen's layout is built; being static, it stays
     * readable from other classes in the same process.
     */
    public static long timeForAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);

        getSizeOfScreen();
        initializeLayout();
    }

    private void initializeLayout() {
        // Stores the current wall-clock time in milliseconds.
        timeForAd = System.currentTimeMillis();

        futura = Typeface.createFromAsset(getAssets(), "futura.ttf");

        mainLL = (LinearLayout) findViewById(R.id.mainLL);


        GifImageView gifImageView = new GifImageView(this);
        // A square of full screen width, so at width 1080 the animation is 1080 by 1080 px.
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(width,width);
        gifImageView.setLayoutParams(params);
        gifImageView.setImageResource(R.drawable.tutorial);
        mainLL.addView(gifImageView);

        playButton = new Button(this);
        playButton.setOnClickListener(this);
        // Text is sized in raw pixels at a twelfth of the width, e.g. 90 px at width 1080.
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/12);
        // Ids 1150 and 1250 are arbitrary, but they must match the checks in onClick.
        playButton.setId(1150);
        playButton.setText("play");
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setTextColor(getResources().getColorStateList(R.color.play_button_text_color));
        // Keeps the lowercase labels instead of the default uppercase button text.
        playButton.setAllCaps(false);
        playButton.setTypeface(futura);


        mainLL.addView(playButton);

        otherGamesButton = new Button(this);
        otherGamesButton.setOnClickListener(this);
        otherGamesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/12);
        otherGamesButton.setId(1250);
        otherGamesButton.setText("more games");
        otherGamesButton.setBackgroundColor(Color.TRANSPARENT);
        otherGamesButton.setTextColor(getResources().getColorStateList(R.color.play_button_text_color));
        otherGamesButton.setAllCaps(false);
        otherGamesButton.setTypeface(futura);


        mainLL.addView(otherGamesButton);

        iconIv = new ImageView(this);
        iconIv.setBackgroundResource(R.drawable.icon);
        mainLL.addView(iconIv);

        setParams();
    }

    private void setParams() {
        LinearLayout.LayoutParams paramsOfPlayButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the play button gets a top gap of height/50, e.g. 38 px at height 1920.
        paramsOfPlayButton.setMargins(0,height/50,0,0);

        LinearLayout.LayoutParams paramsOfOtherGamesButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        playButton.setLayoutParams(paramsOfPlayButton);
        otherGamesButton.setLayoutParams(paramsOfOtherGamesButton);

        // Same icon size as on the level screen, but the top margin here is height/15.
        LinearLayout.LayoutParams paramsOfIV = new LinearLayout.LayoutParams(width/3,width*200/1266);
        paramsOfIV.setMargins(0,height/15,0,0);
        iconIv.setLayoutParams(paramsOfIV);
    }

    @Override
    public void onClick(View v) {
        // A tap on any other id is ignored.
        if(v.getId()== 1150){
            startActivity(new Intent(
                    "com.elvonor.burak.puzzlegame1.Levels"));
        } else if (v.getId()== 1250){
            startActivity(new Intent(
                    "com.elvonor.burak.puzzlegame1.MoreGames"));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Each time focus returns, the icon moves instantly to y = height - height/6 within
            // its parent.
            iconIv.animate().y(height-height/6).setDuration(0);
        }
    }

    /**
     * getRealSize needs API 17, hence the annotation; it gives the full display size including
     * system bars.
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
