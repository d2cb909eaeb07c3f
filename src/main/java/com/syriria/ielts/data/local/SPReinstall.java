/*
 * Keeps the app's key-value data in one preference store, opened by init through
 * SPreferenceSecurity under the name AppConfig.SHARED_PREFERENCE. Every other method uses the
 * store that init assigns, so init must run first or that field is still null. Typed methods save,
 * read and remove fixed key groups: login details, settings flags, order and payment data, font
 * size and course notes. Generic getters and setters work on any key with fixed defaults, and
 * saveObject/getObject store whole objects as Java-serialized, URL-encoded strings. Each write
 * method opens its own editor and commits it before returning.
 */
package com.syriria.ielts.data.local;

import android.content.Context;

import com.melvetix.util.SPreferenceSecurity;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.UserInfo;
import com.syriria.ielts.data.pojo.SetInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SPReinstall {

	/**
	 * Set only by init; the context is used just to open the preference store.
	 */
	private Context ctx;
	/**
	 * Null until init runs, and every method below dereferences it.
	 */
	private SPreferenceSecurity sharedPreferences;

    //个人信息
	public static final String USER_ID ="userId";      		//用户id， int
	public static final String USER_NAME ="nickname";  		//昵称，String
	public static final String EM_CHAT_ID = "em_chat_id";	//环信id
	public static final String USER_PASSWORD ="password"; 	//密码， String
	public static final String USER_EMAIL ="email";    		//邮箱， String
	public static final String USER_BIRTHDAY ="birthday";  //生日，String
	public static final String IS_AGENCY ="is_agency";    //是否机构，Int
	public static final String USER_PHOTO ="userPhoto";    //用户头像，String
	public static final String USER_SEX ="userSex";		//用户性别，int
    public static final String LOGIN_TYPE = "login_type"; //登录类型，int
	public static final String USER_SIGNATURE = "userSignature";//个人签名，String
	public static final String IS_IN_BLACK_LIST = "isInBlackList";//是否在黑名单中，int
	//创建订单成功后的订单请求信息
	public static final String ORDER_INFO ="order_info";    //订单信息，String
    public static final String PAY_TYPE= "payType";
    public static final String PAY_TOTALFEE="payTotalfee";
    public static final String PAY_ORDER_BODY="payOrderBody";
    /**
     * The five SET_ keys are written together by saveSetInfo, read by getSetInfo with their own
     * defaults, and removed by clearSetInfo.
     */
    public static final String SET_AUTO_UPLOAD ="set_is_auto_upload";
    public static final String SET_NEW_NOTIFY ="set_is_new_notify";
    public static final String SET_VIBRATE ="set_is_vibrate";
    public static final String SET_VOICE ="set_is_voice";
    public static final String SET_YANGSHENGQI ="set_is_yangshengqi";
    /**记录第一次进入app**/
    public static final String FIRST_INTO_APP ="first_into_app";
    public static final String COURSE_SECTION_NOTE ="course_section_note";//课程笔记
    public static final String VOCAB_DEFAULT_EN="vocab_default_en";
    public static final String VOCAB_DEFAULT_SHOW_CARD="vocab_default_show_card";
    public static final String VOCAB_AUTO_PLAY="vocab_auto_play";
    /**字体大小设置信息**/
    public static final String THE_CURRENT_FONT_SIZE ="the_current_font_size";

    /**
     * 初始化SharedPreferences
     */
    public void init(Context context){
        // Calling this again replaces the store handle with a new one opened on the same name.
        ctx = context;
        sharedPreferences = new SPreferenceSecurity(ctx, AppConfig.SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }


	/**
	 * 清除所有的SP文件信息
	 */
	public void deleteSp(){
	    // Wipes every entry in the store, including keys that belong to no group here, unlike
	    // clearAllInfo, which removes only the listed groups.
	    SPreferenceSecurity.SecurityEditor editorSp = sharedPreferences.edit();
		editorSp.clear();
		editorSp.commit();
	}

     /**
     * 保存对象用户设置信息
     */
    public void saveSetInfo(SetInfo setInfo) {
    	// All five flags go through one editor with a single commit at the end.
    	SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
 		editor.putBoolean(SET_AUTO_UPLOAD, setInfo.isAutoUpload());
 		editor.putBoolean(SET_NEW_NOTIFY, setInfo.isNewNotify());
 		editor.putBoolean(SET_VOICE, setInfo.isVoice());
 		editor.putBoolean(SET_VIBRATE, setInfo.isVibrate());
 		editor.putBoolean(SET_YANGSHENGQI, setInfo.isYangShengQi());
        editor.commit();
    }

	/**
	 * 保存对象用户个人信息
	 */
    public void saveCurrentLoginInfo(UserInfo userInfo){
    	// Writes twelve keys, and clearLoginInfo removes exactly the same twelve; USER_SEX holds
    	// the gender value.
    	SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();

    	editor.putInt(USER_ID, userInfo.getUserId());
    	editor.putString(USER_NAME, userInfo.getNickname());
    	editor.putString(EM_CHAT_ID, userInfo.getEmChatId());
        editor.putString(USER_EMAIL, userInfo.getEmail());
        editor.putString(USER_BIRTHDAY, userInfo.getBirthday());
        editor.putString(USER_PHOTO, userInfo.getPhoto());
        editor.putInt(USER_SEX, userInfo.getGender());
        editor.putString(USER_PASSWORD,userInfo.getPassWord());
        editor.putString(USER_SIGNATURE, userInfo.getAboutMe());
        editor.putInt(LOGIN_TYPE, userInfo.getLoginType());
        editor.putInt(IS_AGENCY, userInfo.getIsAgency());
        editor.putInt(IS_IN_BLACK_LIST, userInfo.getIsInBlackList());
        editor.commit();
    }

    /**
     * 获取保存在sp的用户个人信息，若成功，返回用户信息，失败返回null
     */
    public UserInfo getCurrentUserInfo(){
    	// Stays null when no USER_ID is stored, which is how callers learn there is no saved
    	// login.
    	UserInfo userInfo = null;
        if(sharedPreferences.contains(USER_ID)){
	    	userInfo = new UserInfo();
	    	// Missing keys fall back per field: nickname to null, other strings to empty,
	    	// loginType, isAgency and gender to -1, id and blacklist flag to 0. For example, a
	    	// store holding only USER_ID=7 yields id 7, nickname null and gender -1.
	    	userInfo.setUserId(sharedPreferences.getInt(USER_ID, 0));
			userInfo.setNickname(sharedPreferences.getString(USER_NAME, null));
			userInfo.setEmail(sharedPreferences.getString(USER_EMAIL, ""));
			userInfo.setEmChatId(sharedPreferences.getString(EM_CHAT_ID, ""));
			userInfo.setPassWord(sharedPreferences.getString(USER_PASSWORD, ""));
            userInfo.setBirthday(sharedPreferences.getString(USER_BIRTHDAY, ""));
            userInfo.setPhoto(sharedPreferences.getString(USER_PHOTO, ""));
            userInfo.setLoginType(sharedPreferences.getInt(LOGIN_TYPE, -1));
            userInfo.setIsAgency(sharedPreferences.getInt(IS_AGENCY, -1));
            userInfo.setGender(sharedPreferences.getInt(USER_SEX, -1));
            userInfo.setAboutMe(sharedPreferences.getString(USER_SIGNATURE, ""));
            userInfo.setIsInBlackList(sharedPreferences.getInt(IS_IN_BLACK_LIST, 0));
    	}
        return userInfo;
    }

    /**
     * 获取用户设置信息
     */
    public SetInfo getSetInfo(){
    	// Always returns a new object, even on a fresh store, where it reads autoUpload false,
    	// newNotify true, voice true, vibrate true and YangShengQi false.
    	SetInfo setInfo = new SetInfo();
    	setInfo.setAutoUpload(sharedPreferences.getBoolean(SET_AUTO_UPLOAD, false));
    	setInfo.setNewNotify(sharedPreferences.getBoolean(SET_NEW_NOTIFY, true));
    	setInfo.setVoice(sharedPreferences.getBoolean(SET_VOICE, true));
    	setInfo.setVibrate(sharedPreferences.getBoolean(SET_VIBRATE, true));
    	setInfo.setYangShengQi(sharedPreferences.getBoolean(SET_YANGSHENGQI, false));
        return setInfo;
    }

    /**
     * 清除保存在sp中的用户个人信息
     */
    public void clearLoginInfo(){
    	// After these removals getCurrentUserInfo returns null, because USER_ID is gone.
    	SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.remove(USER_ID);
        editor.remove(USER_NAME);
        editor.remove(USER_EMAIL);
        editor.remove(USER_PASSWORD);
        editor.remove(LOGIN_TYPE);
        editor.remove(USER_BIRTHDAY);
        editor.remove(IS_AGENCY);
        editor.remove(USER_PHOTO);
        editor.remove(USER_SEX);
        editor.remove(USER_SIGNATURE);
        editor.remove(EM_CHAT_ID);
        editor.remove(IS_IN_BLACK_LIST);
        editor.commit();
    }

  /**
   * Drops only FIRST_INTO_APP; no other method here writes that key.
   */
  public void clearFirstIntoAppInfo(){
      SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
      editor.remove(FIRST_INTO_APP);
      editor.commit();
  }

  /**
   * Removes the order key and its three payment keys in one commit.
   */
  public void clearOrderInfo(){
      SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
      editor.remove(ORDER_INFO);
      editor.remove(PAY_TYPE);
      editor.remove(PAY_TOTALFEE);
      editor.remove(PAY_ORDER_BODY);
      editor.commit();
  }
    /**
     * 清除字体大小信息
     */
    public void clearFontSizeInfo(){
        SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.remove(THE_CURRENT_FONT_SIZE);
        editor.commit();
    }
    /**
     * After this, getSetInfo falls back to its defaults, so notify, voice and vibrate read as true
     * again.
     */
    public void clearSetInfo(){
        SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.remove(SET_AUTO_UPLOAD);
        editor.remove(SET_NEW_NOTIFY);
        editor.remove(SET_VIBRATE);
        editor.remove(SET_VOICE);
        editor.remove(SET_YANGSHENGQI);
        editor.commit();
    }

    /**
     * 清除保存在sp中课程笔记信息
     */
    public void clearNoteInfo(){
        SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.remove(COURSE_SECTION_NOTE);
        editor.commit();
    }

	/**
     * 清除保存在sp中的所有信息
     */
    public void clearAllInfo(){
    	// Runs six clear methods, each with its own commit. Keys outside these groups survive,
    	// such as the VOCAB_ keys or other keys written through the generic setters; deleteSp
    	// removes everything.
    	clearLoginInfo();
       	clearFirstIntoAppInfo();
    	clearOrderInfo();
        clearFontSizeInfo();
        clearNoteInfo();
        clearSetInfo();
    }

	/**
	 * 获取保存在Sp中的Long型数据
	 */
	public long getLongValue(String key){
		// A missing key reads as -1.
		return sharedPreferences.getLong(key, -1L);
	}

    public int getIntValue(String key){

        // A missing key reads as 1, not 0, so an absent value cannot be told apart from a stored
        // 1.
        return sharedPreferences.getInt(key, 1);
    }


    public String getStringValue(String key){

        // A missing key reads as an empty string.
        return sharedPreferences.getString(key, "");
    }

    public void setStringValue(String key,String value){
        SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setIntValue(String key, int value){
        SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public void setLongValue(String key, long value){
        SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public boolean getBooleanValue(String key,boolean defVlue){
        return sharedPreferences.getBoolean(key, defVlue);
    }
    /**
     * Same as the two-argument form with a default of false.
     */
    public boolean getBooleanValue(String key){
        return sharedPreferences.getBoolean(key, false);
    }
    public void setBooleanValue(String key, boolean value){
        SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存非基本类型到sharepreference
     * @param key 保存在sp中的kay值
     * @param valueObject 保存的对象
     * @return 保存结果，成功返回true
     */
    public boolean saveObject(String key,Object valueObject) throws IOException{
        // A null object writes nothing and returns false; otherwise the result is whatever commit
        // reports.
        boolean isSuccess = false;
        if(valueObject != null){
            SPreferenceSecurity.SecurityEditor editor = sharedPreferences.edit();
            // Serialization runs before anything is put, so if the object or a field of it cannot
            // be serialized, the IOException leaves the store unchanged.
            String value = serialization(valueObject);
            editor.putString(key,value);
            isSuccess =  editor.commit();
        }
        return isSuccess;
    }

    /**
     * 从sp中获取非基本类型
     * @param key key 保存在sp中的kay值
     * @return 返回一个object类型，若失败，返回为null
     */
    public Object getObject(String key) throws IOException,ClassNotFoundException{
        Object obj = null;
        // A missing key gives null and skips decoding; a plain string saved with setStringValue
        // instead of saveObject will not decode into an object and throws.
        String strObject = sharedPreferences.getString(key, null);
        if(strObject != null){
            obj = deSerialization(strObject);
        }
        return obj;
    }

    /**
     * Writes the object with Java serialization, then turns the bytes into text with ISO-8859-1,
     * where each byte 0-255 becomes the char of the same value. It then URL-encodes that text as
     * UTF-8, so the stored string is plain ASCII; for example, the stream's first byte 0xAC
     * becomes char U+00AC and then %C2%AC.
     */
    public String serialization(Object object) throws IOException {
        String serStr = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        serStr = byteArrayOutputStream.toString("ISO-8859-1");
        serStr = URLEncoder.encode(serStr, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return serStr;
    }

    /**
     * Reverses serialization step by step: it URL-decodes with UTF-8, so %C2%AC gives back U+00AC,
     * maps each char back to one byte with ISO-8859-1 (here 0xAC), then reads one object. The
     * object's class must be loadable, else ClassNotFoundException is thrown.
     */
    public Object deSerialization(String str) throws IOException, ClassNotFoundException {
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object object = objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        return object;
    }

}
