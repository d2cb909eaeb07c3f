/*
 * Parses an agencyAction.go login response into a UserInfo that getUserInfo returns. Unlike
 * StartUserLogin, it accepts only success equal to 1, keeps the photo value as sent without a
 * CURRENT_ADDRESS prefix, and builds no photo list. It also reads deviceCode, hasOnline and
 * isAgency.
 */
package com.syriria.ielts.network.protocol.api;

import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录(外机构登录)
 */
public class UserLoginForAgency extends BaseNetworkPacket {

	/**
	 * Null until a response with success 1 is parsed. If parsing "result" throws, it stays null.
	 */
	private UserInfo userInfo = null;

	public UserLoginForAgency() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/agencyAction.go");
	}

	public UserLoginForAgency(String rspJsonData) {
		super(rspJsonData);

		try {
			JSONObject jsonObject = new JSONObject(rspJsonData).getJSONObject("result");
			int isSuccess = jsonObject.optInt("success");
			// A missing or non-numeric success reads as 0, and any value other than exactly 1,
			// such as 2, is treated as failure.
			if (isSuccess == 1) {
				userInfo = new UserInfo();
				JSONObject resultObj = jsonObject.optJSONObject("data");
				userInfo.setEmail("" + resultObj.optString("email"));
				userInfo.setUserId(resultObj.optInt("userId"));
				userInfo.setGender(resultObj.optInt("gender"));
				userInfo.setNickname(resultObj.optString("nickname"));
				userInfo.setPhoto(resultObj.optString("photo"));
				userInfo.setAboutMe(resultObj.optString("aboutMe"));
				userInfo.setMyCity(resultObj.optString("myCity"));
				userInfo.setDestinationCountry(resultObj.optString("destinationCountry"));
				userInfo.setDestinationUniversity(resultObj.optString("destinationUniversity"));
				userInfo.setCurrentUniversity(resultObj.optString("currentUniversity"));
				userInfo.setHobbies(resultObj.optString("hobbies"));
				userInfo.setBirthday(resultObj.optString("birthday"));
				userInfo.setDeviceCode(resultObj.optString("deviceCode"));
				userInfo.setHasOnline(resultObj.optInt("hasOnline"));
				userInfo.setIsAgency(resultObj.optInt("isAgency"));
				userInfo.setPassWord(resultObj.optString("password"));
				// The chat id comes from the email through AppConfig.emNamingRules, the same rule
				// StartUserLogin applies.
				userInfo.setEmChatId(AppConfig.emNamingRules(resultObj.optString("email")));
				userInfo.setIsInBlackList(resultObj.optInt("isInBlackList"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

}
