/*
 * Sets the request action to the lookup-by-email endpoint and maps result.data into a UserInfo
 * with profile fields, a chat id derived from the email and a photo list. Unlike QueryUserInfo, it
 * reads no blacklist flag, and a missing result or data leaves userInfo null.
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

public class QueryUserInfoByEmail extends BaseNetworkPacket {

    private UserInfo userInfo = null;

    public QueryUserInfoByEmail() {
        setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/getUserInfoByEmail.go");
    }

    public QueryUserInfoByEmail(String jsonString) {
        super(jsonString);
        try {
            LFLogger.json(jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);

            // Both lookups use getJSONObject, which throws JSONException for a missing or
            // non-object value. The catch then leaves userInfo null, so callers must handle a null
            // return.
            JSONObject result = jsonObject.getJSONObject("result");
            JSONObject jsonObj = result.getJSONObject("data");

            if (jsonObj != null) {
                userInfo = new UserInfo();

                userInfo.setEmail("" + jsonObj.optString("email"));
                userInfo.setUserId(jsonObj.optInt("userId"));
                userInfo.setGender(jsonObj.optInt("gender"));
                userInfo.setNickname("" + jsonObj.optString("nickname"));
                // The avatar path is made absolute by prefixing the current address. For example,
                // a photo value "/upload/a.jpg" becomes the current address followed by that path.
                userInfo.setPhoto(AppConfig.CURRENT_ADDRESS + jsonObj.optString("photo"));
                userInfo.setAboutMe("" + jsonObj.optString("aboutMe"));
                userInfo.setPassWord(jsonObj.optString("password"));
                userInfo.setMyCity("" + jsonObj.optString("myCity"));
                userInfo.setDestinationCountry("" + jsonObj.optString("destinationCountry"));
                userInfo.setDestinationUniversity("" + jsonObj.optString("destinationUniversity"));
                userInfo.setCurrentUniversity("" + jsonObj.optString("currentUniversity"));
                userInfo.setHobbies(jsonObj.optString("hobbies"));
                // The chat id is derived from the raw email through AppConfig.emNamingRules.
                userInfo.setEmChatId(AppConfig.emNamingRules(jsonObj.optString("email")));
                // The list is empty rather than null when photos is missing or empty. Each element
                // yields one UserInfoPhotos with a user id, sort, photo id and prefixed path.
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
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
