// Stand-in for RoundButton (ezy.ui.view.RoundButton): a TextView used as a button (the rounded background is not drawn).
package ezy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundButton extends TextView {
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
