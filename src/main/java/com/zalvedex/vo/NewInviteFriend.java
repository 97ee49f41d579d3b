/*
 * Serializable set of invitation settings: a notice and a condition, then an action id, bonus and
 * notice for the user side, and the same three again for the shop side. Every value is a string
 * with a plain getter and setter. Nothing ties the user and shop groups together, so setting one
 * group leaves the other unchanged.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewInviteFriend implements Serializable {

	/**
	 * This fixes the stream identity for serialization; changing it stops earlier serialized
	 * copies from loading.
	 */
	private static final long serialVersionUID = 8114367521098019223L;
	String info;
	String invitation_notice;
	String invitation_condition;
	String invitation_user_action_id;
	/**
	 * Bonus amounts stay strings here, so any arithmetic on them needs the caller to parse them
	 * first and to handle null when unset.
	 */
	String invitation_user_bonus;
	String invitation_user_notice;
	String invitation_shop_action_id;
	String invitation_shop_bonus;
	String invitation_shop_notice;
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getInvitation_notice() {
		return invitation_notice;
	}
	public void setInvitation_notice(String invitation_notice) {
		this.invitation_notice = invitation_notice;
	}
	public String getInvitation_condition() {
		return invitation_condition;
	}
	public void setInvitation_condition(String invitation_condition) {
		this.invitation_condition = invitation_condition;
	}
	public String getInvitation_user_action_id() {
		return invitation_user_action_id;
	}
	public void setInvitation_user_action_id(String invitation_user_action_id) {
		this.invitation_user_action_id = invitation_user_action_id;
	}
	public String getInvitation_user_bonus() {
		return invitation_user_bonus;
	}
	public void setInvitation_user_bonus(String invitation_user_bonus) {
		this.invitation_user_bonus = invitation_user_bonus;
	}
	public String getInvitation_user_notice() {
		return invitation_user_notice;
	}
	public void setInvitation_user_notice(String invitation_user_notice) {
		this.invitation_user_notice = invitation_user_notice;
	}
	public String getInvitation_shop_action_id() {
		return invitation_shop_action_id;
	}
	public void setInvitation_shop_action_id(String invitation_shop_action_id) {
		this.invitation_shop_action_id = invitation_shop_action_id;
	}
	public String getInvitation_shop_bonus() {
		return invitation_shop_bonus;
	}
	public void setInvitation_shop_bonus(String invitation_shop_bonus) {
		this.invitation_shop_bonus = invitation_shop_bonus;
	}
	public String getInvitation_shop_notice() {
		return invitation_shop_notice;
	}
	public void setInvitation_shop_notice(String invitation_shop_notice) {
		this.invitation_shop_notice = invitation_shop_notice;
	}
	
}
