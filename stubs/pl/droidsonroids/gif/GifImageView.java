// Stand-in for the GIF library's view (pl.droidsonroids.gif), whose decoder is Android native code
// that does not load on the JVM: it shows the resource as a still image and does not animate.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }
}
