/*
 * Sets the request action to the user info endpoint and maps result.data into a UserInfo. The
 * UserInfo gets profile fields, a chat id derived from the email, a blacklist flag and a list of
 * photos. Avatar and photo paths are made absolute by prefixing the current address.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.model.UserInfoPhotos;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryUserInfo extends BaseNetworkPacket {

    private UserInfo userInfo = null;

    public QueryUserInfo() {
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/getUserInfo.go");
    }

    public QueryUserInfo(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject result = jsonObject.optJSONObject("result");
            // Created before the result check, so a missing result gives an empty UserInfo rather
            // than null. A missing data object makes getJSONObject throw after creation, which
            // also leaves an empty UserInfo.
            userInfo = new UserInfo();
            if (result == null) {
                return;
            }
            JSONObject jsonObj = result.getJSONObject("data");
            // Missing keys read as empty strings through optString and as 0 through optInt.
            userInfo.setEmail("" + jsonObj.optString("email"));
            userInfo.setUserId(jsonObj.optInt("userId"));
            userInfo.setGender(jsonObj.optInt("gender"));
            userInfo.setNickname("" + jsonObj.optString("nickname"));
            userInfo.setPhoto(AppConfig.CURRENT_ADDRESS + jsonObj.optString("photo"));
            userInfo.setAboutMe("" + jsonObj.optString("aboutMe"));
            userInfo.setPassWord(jsonObj.optString("password"));
            userInfo.setMyCity("" + jsonObj.optString("myCity"));
            userInfo.setDestinationCountry("" + jsonObj.optString("destinationCountry"));
            userInfo.setDestinationUniversity("" + jsonObj.optString("destinationUniversity"));
            userInfo.setCurrentUniversity("" + jsonObj.optString("currentUniversity"));
            userInfo.setHobbies(jsonObj.optString("hobbies"));
            userInfo.setEmChatId(AppConfig.emNamingRules(jsonObj.optString("email")));
            userInfo.setIsInBlackList(jsonObj.optInt("isInBlackList"));
            // The photo list is set even when photos is absent or empty, and is then an empty
            // list. For example, two entries give two UserInfoPhotos, each path prefixed with the
            // current address.
            List<UserInfoPhotos> photoList = new ArrayList<UserInfoPhotos>();
            JSONArray jsonArray = jsonObj.optJSONArray("photos");
            if (!(jsonArray == null || jsonArray.length() == 0)) {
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
            userInfo.setBirthday(jsonObj.optString("birthday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
