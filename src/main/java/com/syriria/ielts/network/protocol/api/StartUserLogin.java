/*
 * Turns a login.go response into a UserInfo. The string constructor reads the "result" object, and
 * when its "success" is nonzero it copies "result.data" into a new UserInfo that getUserInfo
 * returns. Photo paths get the CURRENT_ADDRESS prefix. JSON errors are printed and swallowed, so
 * callers check getUserInfo for null.
 */
package com.syriria.ielts.network.protocol.api;

import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.model.UserInfoPhotos;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class StartUserLogin extends BaseNetworkPacket {

    /**
     * Stays null when success is 0 or the outer JSON fails to parse.
     */
    private UserInfo userInfo = null;

    public StartUserLogin() {
        super();
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/login.go");
    }

    public StartUserLogin(String rspJsonData) {
        super(rspJsonData);

        try {
            JSONObject jsonObject = new JSONObject(rspJsonData).getJSONObject("result");
            // optInt yields 0 when "success" is missing or not numeric, so only a present nonzero
            // value such as 1 counts as success.
            int isSuccess = jsonObject.optInt("success");
            if (isSuccess != 0) {
                userInfo = new UserInfo();
                // userInfo already exists here, so a missing "data" throws after creation and
                // leaves an empty UserInfo rather than null.
                JSONObject resultObj = jsonObject.getJSONObject("data");
                if (resultObj != null) {
                    userInfo.setEmail("" + resultObj.optString("email"));
                    userInfo.setUserId(resultObj.optInt("userId"));
                    userInfo.setGender(resultObj.optInt("gender"));
                    userInfo.setNickname(resultObj.optString("nickname"));
                    // For a sent path "/p/1.jpg" the stored value is CURRENT_ADDRESS followed by
                    // "/p/1.jpg". A missing field gives CURRENT_ADDRESS alone.
                    userInfo.setPhoto(AppConfig.CURRENT_ADDRESS + resultObj.optString("photo"));
                    userInfo.setAboutMe(resultObj.optString("aboutMe"));
                    userInfo.setMyCity(resultObj.optString("myCity"));
                    userInfo.setDestinationCountry(resultObj.optString("destinationCountry"));
                    userInfo.setDestinationUniversity(resultObj.optString("destinationUniversity"));
                    userInfo.setCurrentUniversity(resultObj.optString("currentUniversity"));
                    userInfo.setPassWord(resultObj.optString("password"));
                    userInfo.setHobbies(resultObj.optString("hobbies"));
                    // The chat id is computed from the email by AppConfig.emNamingRules, not read
                    // from the response.
                    userInfo.setEmChatId(AppConfig.emNamingRules(resultObj.optString("email")));
                    userInfo.setIsInBlackList(resultObj.optInt("isInBlackList"));

                    // Set even when "photos" is absent or empty, so the list ends up empty, not
                    // null.
                    List<UserInfoPhotos> photoList = new ArrayList<>();
                    JSONArray jsonArray = resultObj.optJSONArray("photos");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.optJSONObject(i);
                            UserInfoPhotos photos = new UserInfoPhotos();
                            photos.setUserId(jb.optInt("userId"));
                            photos.setSort(jb.optInt("sort"));
                            photos.setPhotoId(jb.optInt("photoId"));
                            photos.setPath(AppConfig.CURRENT_ADDRESS + jb.optString("path"));
                            photoList.add(photos);
                        }
                    }
                    userInfo.setPhotoList(photoList);
                    userInfo.setBirthday(resultObj.optString("birthday"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
