/*
 * Serializable holder that pairs one speaking part's text with the File of its recording; both
 * fields start null and change only through the setters.
 */
package com.syriria.ielts.mediadeal;

import java.io.File;
import java.io.Serializable;

/***
 * Description:口语模考中一个part的文本材料及其录音.
 * 
 */
public class MockOObj implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * part的文本材料.
	 */
	private String partContent;
	
	/**
	 * 每次录音完成后，保持的part录音
	 */
	private File partRecord;

	public String getPartContent() {
		return partContent;
	}

	public void setPartContent(String partContent) {
		this.partContent = partContent;
	}

	public File getPartRecord() {
		return partRecord;
	}

	public void setPartRecord(File partRecord) {
		this.partRecord = partRecord;
	}
	
	

}
