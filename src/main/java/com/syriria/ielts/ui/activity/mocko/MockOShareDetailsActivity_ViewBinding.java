/*
 * Binds views from a layout to fields of the given activity and later releases them. The
 * constructor looks up each view by its resource id through the Finder and stores it in the
 * matching target field. unbind nulls those same fields and drops the target reference. The
 * constructor must run first, and unbind works only once per instance, because a second call finds
 * the target already null and throws.
 */
package com.syriria.ielts.ui.activity.mocko;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.syriria.ielts.R;

/**
 * 模考分享详情
 */

public class MockOShareDetailsActivity_ViewBinding<T extends MockOShareDetailsActivity> implements Unbinder {
    /**
     * Set only between construction and unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    protected T target;

    /**
     * The Finder searches source for each view. Each findRequiredViewAsType call fails with an
     * exception that names the quoted field when the id is absent or the view is not of the given
     * class, so a layout missing any of these eighteen ids stops binding.
     */
    public MockOShareDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup assigns directly into a field of target, so those fields must be reachable
        // from this package and typed to accept the class that is passed.
        target.leftButton = finder.findRequiredViewAsType(source, R.id.top_title_left_img, "field 'leftButton'", ImageView.class);
        target.topTitleTextview = finder.findRequiredViewAsType(source, R.id.top_title_middle_textview, "field 'topTitleTextview'", TextView.class);
        target.listviewMyShare = finder.findRequiredViewAsType(source, R.id.listview_share_comments, "field 'listviewMyShare'", ListView.class);
        target.imgShareuserPic = finder.findRequiredViewAsType(source, R.id.img_share_user_pic, "field 'imgShareuserPic'", ImageView.class);
        target.textShareUserName = finder.findRequiredViewAsType(source, R.id.text_share_user_name, "field 'textShareUserName'", TextView.class);
        target.textShareTime = finder.findRequiredViewAsType(source, R.id.text_share_time, "field 'textShareTime'", TextView.class);
        target.textSharePartOne = finder.findRequiredViewAsType(source, R.id.text_share_part_one, "field 'textSharePartOne'", TextView.class);
        target.textSharePartTwo = finder.findRequiredViewAsType(source, R.id.text_share_part_two, "field 'textSharePartTwo'", TextView.class);
        target.textSharePartThree = finder.findRequiredViewAsType(source, R.id.text_share_part_three, "field 'textSharePartThree'", TextView.class);
        target.textShareRoomNum = finder.findRequiredViewAsType(source, R.id.text_share_room_num, "field 'textShareRoomNum'", TextView.class);
        target.textShareAddSchool = finder.findRequiredViewAsType(source, R.id.text_share_add_school, "field 'textShareAddSchool'", TextView.class);
        target.textSharePunlunNum = finder.findRequiredViewAsType(source, R.id.text_share_punlun_num, "field 'textSharePunlunNum'", TextView.class);
        target.textShareGood = finder.findRequiredViewAsType(source, R.id.text_share_good, "field 'textShareGood'", TextView.class);
        target.linearToComment = finder.findRequiredViewAsType(source, R.id.linear_to_comment, "field 'linearToComment'", LinearLayout.class);
        target.linearToLike = finder.findRequiredViewAsType(source, R.id.linear_to_like, "field 'linearToLike'", LinearLayout.class);
        target.imgToLike = finder.findRequiredViewAsType(source, R.id.img_to_like, "field 'imgToLike'", ImageView.class);
        target.textToLike = finder.findRequiredViewAsType(source, R.id.text_to_like, "field 'textToLike'", TextView.class);
        target.layoutView = finder.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that the null check and the clearing below use one reference.
        T target = this.target;
        // Reached with null when unbind is called a second time, since the method's last step
        // clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, reads of these fields in the activity return null instead of the bound
        // views.
        target.leftButton = null;
        target.topTitleTextview = null;
        target.listviewMyShare = null;
        target.imgShareuserPic = null;
        target.textShareUserName = null;
        target.textShareTime = null;
        target.textSharePartOne = null;
        target.textSharePartTwo = null;
        target.textSharePartThree = null;
        target.textShareRoomNum = null;
        target.textShareAddSchool = null;
        target.textSharePunlunNum = null;
        target.textShareGood = null;
        target.linearToComment = null;
        target.linearToLike = null;
        target.imgToLike = null;
        target.textToLike = null;
        target.layoutView = null;

        // Cleared after the fields so that any later call trips the guard above.
        this.target = null;
    }
}
