/*
 * Pairs the modify-info view with its presenter: the presenter validates the edit box and answers
 * through showCheckModifyInfoSucc, whose flag says whether the text changed.
 */
package com.syriria.ielts.ui.activity.user.modifyuserinfo;

import android.support.design.widget.TextInputEditText;

import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

public interface ModifyUserInfoContract {

	
	public interface View extends IView{
		void showCheckModifyInfoSucc(boolean isModify);
	}
	
	public interface Presenter extends IPresenter<View>{
		/**
		 * Returns true only when the content passes every check and differs from the original.
		 */
		boolean doCheckModifyInfo(int intModityType, String strModityContent,TextInputEditText editTextModityContent);
	}
	
}
