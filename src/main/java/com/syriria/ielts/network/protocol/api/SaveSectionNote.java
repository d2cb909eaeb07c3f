/*
 * Packet for the study.go endpoint: an empty instance gets the action URL, and one built from
 * response JSON just logs that JSON.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

public class SaveSectionNote extends BaseNetworkPacket {

	public SaveSectionNote() {
		super();
		setAction(AppConfig.CURRENT_ADDRESS + "/client/v2/study.go");
	}
	public SaveSectionNote(String rspJsonData) {
		super(rspJsonData);
		LFLogger.json(rspJsonData);
	}
}
