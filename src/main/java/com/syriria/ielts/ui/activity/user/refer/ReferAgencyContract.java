package com.syriria.ielts.ui.activity.user.refer;

import android.support.design.widget.TextInputEditText;

import com.syriria.ielts.data.pojo.AgencyInfo;
import com.syriria.ielts.ui.base.IPresenter;
import com.syriria.ielts.ui.base.IView;

import java.util.List;

/**
 * Pairs the view and presenter interfaces for the agency referral screen so each side depends only
 * on its contract.
 */
public class ReferAgencyContract {

    public interface View extends IView {

        /**
         * 展示申请成功的界面
         */
        void showReferAgencySucc(String msg);

        /**
         * 机构列表查询成功
         */
        void showQueryAgencysSucc(List<AgencyInfo> agencys);
    }

    /**
     * doCheckInfo is meant to be called before doReferAgency, because doReferAgency itself takes
     * plain strings and does not validate them.
     */
    public interface Presenter extends IPresenter<View> {

        /**
         * 申请成为代理
         */
        void doReferAgency(String name, String city, String contact, String phone);

        /**
         * 校验输入的信息是否合法
         * 如果不合法，会给出相应的提示
         *
         * @param etAgencyName 代理名称
         * @param etAgencyCity 代理城市
         * @param etAgencyContact 代理联系人
         * @param etAgencyPhone 联系方式
         * @return true 合法        false 不合法
         */
        boolean doCheckInfo(TextInputEditText etAgencyName, TextInputEditText etAgencyCity, TextInputEditText etAgencyContact,TextInputEditText etAgencyPhone);

        /**
         * 机构列表查询
         */
        void doQueryAgencys();
    }

}
