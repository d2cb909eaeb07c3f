/*
 * Checks an edited nickname or signature against length limits set by its type, then tells the
 * view the outcome. The input is trimmed first. Each failed rule shows one message, and valid text
 * is reported with a flag that says whether it differs from the original value.
 */
package com.syriria.ielts.ui.activity.user.modifyuserinfo;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;

import com.syriria.ielts.ui.base.BasePresenter;

/**
 * 用户修改信息Presenter类。
 */

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoContract.View> implements ModifyUserInfoContract.Presenter {
    private Context context;
    ModifyUserInfoContract.View view;

    public ModifyUserInfoPresenter(Context context, ModifyUserInfoContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * 检测个性签名或者用户名
     */
    @Override
    public boolean doCheckModifyInfo(int intModityType, String strModityContent,
                                     TextInputEditText editTextModityContent) {
        boolean result = false;
        // Trimming happens before every rule, so "  a  " counts as length 1 and, for type 2001,
        // fails the two-character minimum.
        String modifyContentStr = editTextModityContent.getText().toString().trim();
        // When no view is attached, nothing is shown and the method returns false.
        if (isViewAttached()) {
            if (TextUtils.isEmpty(modifyContentStr)) {
                view.showMsg("请输入内容！");
            } else if (intModityType == 2001 && modifyContentStr.length() < 2) {//修改昵称
                view.showMsg("昵称至少为2位");
            } else if (intModityType == 2001 && modifyContentStr.length() > 10) {
                view.showMsg("昵称太长");
            } else if (intModityType == 2002 && modifyContentStr.length() < 4) {//修改签名
                view.showMsg("个性签名至少为4位");
            } else if (intModityType == 2002 && modifyContentStr.length() > 28) {
                view.showMsg("个性签名太长");
            } else if (modifyContentStr.equals(strModityContent)) {
                view.showCheckModifyInfoSucc(false);
            } else {
                view.showCheckModifyInfoSucc(true);
                result = true;
            }
        }
        return result;
    }


}
