// Stand-in for the outside library cn.droidlover.xrichtext (XRichText), written for this project
// from its callers: a TextView that shows the text it is given.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class XRichText extends TextView {

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
