/*
 * Shows a single centred "coming soon!" message on the more-games screen, in the bundled font at a
 * twelfth of the screen width. onCreate measures the display first because the text size depends
 * on the width.
 */
package com.elvonor.burak.puzzlegame1;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreGames extends Activity implements View.OnClickListener {

    private LinearLayout mainLL;

    private int width;
    private int height;

    private Typeface futura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_games);

        getSizeOfScreen();
        initializeLayout();
    }

    private void initializeLayout() {
        futura = Typeface.createFromAsset(getAssets(),"futura.ttf");

        mainLL = (LinearLayout) findViewById(R.id.mainLL);
        // Centres the children of mainLL, which here is only the message.
        mainLL.setGravity(Gravity.CENTER);

        TextView tv = new TextView(this);
        tv.setText("coming soon!");
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(futura);
        tv.setGravity(Gravity.CENTER);
        // Raw pixel size: at width 1080 the text is 90 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/12);
        mainLL.addView(tv);

        setParams();
    }

    private void setParams() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * getRealSize needs API 17, hence the annotation; it reports the full display size, system
     * bars included.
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
