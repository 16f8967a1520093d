/*
 * Holds a draft as an ordered list of DraftUnitEntity pieces and can flatten them into plain text.
 */
package net.ixlalor.forums.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.entity.DraftUnitEntity;

public class ImageTextContentDraft implements Serializable{

	/**
	 * Starts as an empty list, so a fresh draft gives an empty string from getContentPlainText.
	 */
	private List<DraftUnitEntity> contentUnitList = new ArrayList<>();

	/**
	 * Joins each unit's text in list order with no separator; for example, units with "Hi" and "
	 * there" give "Hi there". A null text appends the four characters null.
	 */
	public String getContentPlainText(){
		StringBuilder stringBuilder = new StringBuilder();
		for (DraftUnitEntity unit : contentUnitList) {
			stringBuilder.append(unit.getTextContent());
		}
		return stringBuilder.toString();
	}

	public List<DraftUnitEntity> getContentUnitList() {
		return contentUnitList;
	}

	public void setContentUnitList(List<DraftUnitEntity> contentUnitList) {
		this.contentUnitList = contentUnitList;
	}

	@Override
	public String toString() {
		return "[Draft]" + contentUnitList.toString();
	}
}
