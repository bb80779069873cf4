/*
 * A LinearLayout subclass that adds no behaviour. Its three constructors pass straight to the
 * parent, and XML layout inflation calls the two-argument one.
 */
package jalraTro.vehicleinfo.rtoexam;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InlineCarouselCardReplayOverlay extends LinearLayout {

    public InlineCarouselCardReplayOverlay(Context context) {
        super(context);
    }

    public InlineCarouselCardReplayOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InlineCarouselCardReplayOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
