/*
 * Serializable bundle of sign-in state: remind and check flags, counts, point totals, a
 * point-goods list, check data and info, an actions-info object, a prompt and tommrrowPoint. Every
 * field is stored as given and returned as the same reference, so list contents can be changed
 * through the getters.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewUserSiginInItem implements Serializable {

	private static final long serialVersionUID = -8188002496977716147L;

	/**
	 * Flags are strings rather than booleans, so callers compare their text and must handle null
	 * when unset.
	 */
	String isRemind;

	ArrayList<NewUserSiginInItemPointGoods> pointGoods;

	/**
	 * continuousNum, userPoint and checkNum are counts held as strings and must be parsed before
	 * any arithmetic.
	 */
	String continuousNum;

	String userPoint;
	
	String pointExplainUrl;

	String isCheck;

	String checkData;

	/**
	 * A null list and an empty list are different states here, so code reading it should check for
	 * null before iterating.
	 */
	ArrayList<String> checkInfo;

	NewUserSiginInItemActionsInfo actionsInfo;
	
	/**
	 * This is separate from the tommrrowPoint in NewUserSiginInCheckInItem; nothing here copies
	 * one into the other.
	 */
	String tommrrowPoint;
	
	String prompt;  //签到提示语
	
	String checkNum; //一个月内签到次数

	public String getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(String checkNum) {
		this.checkNum = checkNum;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getIsRemind() {
		return isRemind;
	}

	public void setIsRemind(String isRemind) {
		this.isRemind = isRemind;
	}

	public ArrayList<NewUserSiginInItemPointGoods> getPointGoods() {
		return pointGoods;
	}

	public void setPointGoods(
			ArrayList<NewUserSiginInItemPointGoods> pointGoods) {
		this.pointGoods = pointGoods;
	}

	public String getContinuousNum() {
		return continuousNum;
	}

	public void setContinuousNum(String continuousNum) {
		this.continuousNum = continuousNum;
	}

	public String getUserPoint() {
		return userPoint;
	}

	public void setUserPoint(String userPoint) {
		this.userPoint = userPoint;
	}

	public String getPointExplainUrl() {
		return pointExplainUrl;
	}

	public void setPointExplainUrl(String pointExplainUrl) {
		this.pointExplainUrl = pointExplainUrl;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

	public String getCheckData() {
		return checkData;
	}
	
	

	public String getTommrrowPoint() {
		return tommrrowPoint;
	}

	public void setTommrrowPoint(String tommrrowPoint) {
		this.tommrrowPoint = tommrrowPoint;
	}

	public void setCheckData(String checkData) {
		this.checkData = checkData;
	}

	public ArrayList<String> getCheckInfo() {
		return checkInfo;
	}

	public void setCheckInfo(ArrayList<String> checkInfo) {
		this.checkInfo = checkInfo;
	}

	public NewUserSiginInItemActionsInfo getActionsInfo() {
		return actionsInfo;
	}

	public void setActionsInfo(NewUserSiginInItemActionsInfo actionsInfo) {
		this.actionsInfo = actionsInfo;
	}

}
