/*
 * Drives the agency referral screen: it validates the four input fields, submits them as a
 * "saveAgency" request, and fetches the agency list, regrouping it by city into a flat list of
 * header and agency rows. Replies arrive through RetrofitRespListener callbacks. Each call back
 * into the view is skipped unless isViewAttached() is true. doReferAgency does no checking of its
 * own; validation lives only in doCheckInfo.
 */
package com.syriria.ielts.ui.activity.user.refer;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;

import com.melvetix.net.retrofit.RetrofitRespListener;
import com.melvetix.util.NetworkUtils;
import com.melvetix.util.RegexUtils;
import com.melvetix.util.logger.LFLogger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.pojo.AgencyInfo;
import com.syriria.ielts.network.protocol.api.GetAgencyList;
import com.syriria.ielts.network.protocol.api.SaveAgency;
import com.syriria.ielts.network.retrofitapi.RetrofitInterImplApi;
import com.syriria.ielts.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReferAgencyPresenter extends BasePresenter<ReferAgencyContract.View> implements ReferAgencyContract.Presenter {

    private Context context;
    /**
     * Held separately from the base class; every callback writes to this reference, but only after
     * isViewAttached() passes.
     */
    private ReferAgencyContract.View view;
    private IWXAPI api;
    private String getCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String getUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    private Tencent mTencent;

    public ReferAgencyPresenter(Context context, ReferAgencyContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }


    /**
     * 申请成为代理
     */
    @Override
    public void doReferAgency(String name, String city, String contact, String phone) {
        // The "method" entry selects the server operation. The form values are sent exactly as
        // given, because doCheckInfo trims them only for its tests.
        Map<String, String> params = new HashMap<>();
        params.put("method", "saveAgency");
        params.put("agencyName", name);
        params.put("agencyCity", city);
        params.put("contact", contact);
        params.put("mobile", phone);


        // The string is the progress message shown while the request runs.
        RetrofitInterImplApi.saveAgency(context, params, "正在提交申请，请稍候...", new RetrofitRespListener() {
            @Override
            public void onNext(String resp) {
                SaveAgency saveAgency = new SaveAgency(resp);
                if (saveAgency.isResultSuccess()) {
                    if (isViewAttached()) {
                        view.showReferAgencySucc("申请成功");
                    }
                } else {
                    // A rejected request shows the server's own message, falling back to a fixed
                    // retry prompt when that message is null or empty.
                    if (!TextUtils.isEmpty(saveAgency.getResultMsg())) {
                        if (isViewAttached()) {
                            view.showMsg(saveAgency.getResultMsg());
                        }
                    } else {
                        if (isViewAttached()) {
                            view.showMsg("申请失败，请重新申请");
                        }
                    }
                }
            }

            @Override
            public void onError(String e) {
                if (isViewAttached()) {
                    view.showMsg(e);
                }
            }
        });
    }

    /**
     * 校验输入的信息是否合法
     * 如果不合法，会给出相应的提示
     *
     * @param etAgencyName    代理名称
     * @param etAgencyCity    代理城市
     * @param etAgencyContact 代理联系人
     * @param etAgencyPhone   联系方式
     * @return true 合法        false 不合法
     */
    @Override
    public boolean doCheckInfo(TextInputEditText etAgencyName, TextInputEditText etAgencyCity, TextInputEditText etAgencyContact, TextInputEditText etAgencyPhone) {
        // Checks run in a fixed order and stop at the first failure, showing one prompt. With no
        // attached view it returns false without any prompt. For example, with the network up and
        // a name of three spaces, trim() gives "" and the name prompt is shown even if the phone
        // is also invalid.
        if (isViewAttached()) {
            if (!NetworkUtils.isAvailable(context)) {
                view.showMsg("网络断开，请检查后重试");
                return false;
            } else if ("".equals(etAgencyName.getText().toString().trim())) {
                view.showMsg("机构名称还未填写");
                return false;
            } else if (TextUtils.isEmpty(etAgencyCity.getText().toString().trim())) {
                view.showMsg("所在城市还未填写");
                return false;
            } else if (TextUtils.isEmpty(etAgencyContact.getText().toString().trim())) {
                view.showMsg("联系人还未填写");
                return false;
            } else if (!RegexUtils.isMobileSimple(etAgencyPhone.getText().toString().trim())) {
                view.showMsg("联系方式填写错误");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 机构列表查询
     */
    @Override
    public void doQueryAgencys() {
        RetrofitInterImplApi.getAgencyList(context, new RetrofitRespListener() {
            @Override
            public void onNext(String resp) {
                GetAgencyList getAgencyList = new GetAgencyList(resp);
                // A reply with a total of zero is dropped without calling the view, so the list on
                // screen stays as it was.
                if (getAgencyList.getTotalData() != 0) {
                    List<UserInfo> userInfos = getAgencyList.getAgencyList();
                    // A TreeMap keeps cities in natural string order, so sections come out sorted
                    // by city while each city keeps its agencies in reply order.
                    Map<String, List<UserInfo>> data = new TreeMap<>();
                    for (int i = 0; i < userInfos.size(); i++) {
                        UserInfo info = userInfos.get(i);
                        if (data.containsKey(info.getMyCity())) {
                            data.get(info.getMyCity()).add(info);
                        } else {
                            List<UserInfo> users = new ArrayList<>();
                            users.add(info);
                            data.put(info.getMyCity(), users);
                        }
                    }

                    if (isViewAttached()) {
                        view.showQueryAgencysSucc(mapToList(data));
                    }
                }
            }

            @Override
            public void onError(String e) {
                // Failures of the list query are only logged, never shown to the user.
                LFLogger.e(e);
            }
        });
    }

    /**
     * Flattens a city-to-users map into rows for a sectioned list: one type 0 header per entry
     * carrying the city, then one type 1 row per user. The header city is read from the first
     * user, which exists for maps built in doQueryAgencys since each list starts with one user.
     * For users A in city X, B in Y and C in X, with X ordering first, the map is {X:[A,C], Y:[B]}
     * and the result is [header X, A, C, header Y, B].
     */
    public static List<AgencyInfo> mapToList(Map map) {
        List<AgencyInfo> agencyInfos = new ArrayList<>();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            AgencyInfo agencyCityHeader = new AgencyInfo();
            agencyCityHeader.setType(0);
            agencyCityHeader.setAgencyCity(((List<UserInfo>)entry.getValue()).get(0).getMyCity());
            agencyInfos.add( agencyCityHeader);
            List<UserInfo> uiList=(List<UserInfo>)entry.getValue();
            for (int i=0; i< uiList.size();i++){
                AgencyInfo agencyInfo=new AgencyInfo();
                agencyInfo.setType(1);
                agencyInfo.setAgency(uiList.get(i));
                agencyInfos.add(agencyInfo);
            }
        }
        return agencyInfos;
    }
}
