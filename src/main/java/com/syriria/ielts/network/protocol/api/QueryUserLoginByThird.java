/*
 * Sets the request action to the user action endpoint and parses a login response into a UserInfo
 * and a success flag. The flag is set last, after every field and the photo list are filled, so
 * isQuerySucc true means userInfo was fully built.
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

public class QueryUserLoginByThird extends BaseNetworkPacket {

	private boolean isQuerySucc = false;

	private UserInfo userInfo = null;

	public QueryUserLoginByThird() {
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/userAction.go");
	}

	public QueryUserLoginByThird(String jsonString) {
		super(jsonString);
		try {
			LFLogger.json(jsonString);
			JSONObject jsonObject = new JSONObject(jsonString);
			// A missing result object makes getJSONObject throw; the catch leaves isQuerySucc
			// false and userInfo null.
			JSONObject result = jsonObject.getJSONObject("result");
			// Success is signalled through code equal to 1 rather than a success key. Any other
			// value, including a missing code read as 0, skips parsing.
			if (1 == result.optInt("code")) {
				JSONObject jsonObj = result.optJSONObject("data");
				// A code of 1 with no data object leaves both fields at their defaults.
				if (jsonObj != null) {
					userInfo = new UserInfo();

					userInfo.setEmail("" + jsonObj.optString("email"));
					userInfo.setUserId(jsonObj.optInt("userId"));
					userInfo.setGender(jsonObj.optInt("gender"));
					// Text fields are stored straight from optString, so missing keys become empty
					// strings. The avatar path gets the current address as a prefix.
					userInfo.setNickname(jsonObj.optString("nickname"));
					userInfo.setPhoto(AppConfig.CURRENT_ADDRESS
							+ jsonObj.optString("photo"));
					userInfo.setAboutMe(jsonObj.optString("aboutMe"));
					userInfo.setMyCity(jsonObj.optString("myCity"));
					userInfo.setDestinationCountry(jsonObj
							.optString("destinationCountry"));
					userInfo.setDestinationUniversity(jsonObj
							.optString("destinationUniversity"));
					userInfo.setCurrentUniversity(jsonObj
							.optString("currentUniversity"));
					userInfo.setPassWord(jsonObj.optString("password"));
					userInfo.setHobbies(jsonObj.optString("hobbies"));
					userInfo.setEmChatId(AppConfig.emNamingRules(jsonObj.optString("email")));
					userInfo.setIsInBlackList(jsonObj.optInt("isInBlackList"));
					// Empty rather than null when photos is missing or has no elements.
					List<UserInfoPhotos> photoList = new ArrayList<UserInfoPhotos>();
					JSONArray jsonArray = jsonObj.optJSONArray("photos");
					if (!(jsonArray == null || jsonArray.length() == 0)) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jb = jsonArray.optJSONObject(i);
							UserInfoPhotos photos = new UserInfoPhotos();
							photos.setUserId(jb.optInt("userId"));
							photos.setSort(jb.optInt("sort"));
							photos.setPhotoId(jb.optInt("photoId"));
							photos.setPath(AppConfig.CURRENT_ADDRESS
									+ jb.optString("path"));
							photoList.add(photos);
						}
					}
					userInfo.setPhotoList(photoList);
					userInfo.setBirthday(jsonObj.optString("birthday"));
					isQuerySucc = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public boolean isQuerySucc() {
		return isQuerySucc;
	}

}
