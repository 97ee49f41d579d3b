/*
 * Serializable holder of nine string fields, one for each of SignInRules, InviteFriend,
 * FirstLoginDiscovery, ReplyRules, PraiseRules, PublicDynamicRules, WatchRules, PublishRules and
 * UploadAvatar. The fields start with capital letters, so each setter's lower-case parameter does
 * not shadow its field, and the plain assignment without this still writes the field.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewUserSiginInItemActionsInfo implements Serializable {

	private static final long serialVersionUID = -1944976226090126332L;
	/**
	 * Renaming a field to match its setter's parameter would make the parameter shadow it, and the
	 * assignment would then change only the parameter. Java serialization also keys on these exact
	 * names.
	 */
	String SignInRules;

	String InviteFriend;

	String FirstLoginDiscovery;

	String ReplyRules;

	String PraiseRules;

	String PublicDynamicRules;

	String WatchRules;

	String PublishRules;

	String UploadAvatar;

	public String getSignInRules() {
		return SignInRules;
	}

	public void setSignInRules(String signInRules) {
		SignInRules = signInRules;
	}

	public String getInviteFriend() {
		return InviteFriend;
	}

	public void setInviteFriend(String inviteFriend) {
		InviteFriend = inviteFriend;
	}

	public String getFirstLoginDiscovery() {
		return FirstLoginDiscovery;
	}

	public void setFirstLoginDiscovery(String firstLoginDiscovery) {
		FirstLoginDiscovery = firstLoginDiscovery;
	}

	public String getReplyRules() {
		return ReplyRules;
	}

	public void setReplyRules(String replyRules) {
		ReplyRules = replyRules;
	}

	public String getPraiseRules() {
		return PraiseRules;
	}

	public void setPraiseRules(String praiseRules) {
		PraiseRules = praiseRules;
	}

	public String getPublicDynamicRules() {
		return PublicDynamicRules;
	}

	public void setPublicDynamicRules(String publicDynamicRules) {
		PublicDynamicRules = publicDynamicRules;
	}

	public String getWatchRules() {
		return WatchRules;
	}

	public void setWatchRules(String watchRules) {
		WatchRules = watchRules;
	}

	public String getPublishRules() {
		return PublishRules;
	}

	public void setPublishRules(String publishRules) {
		PublishRules = publishRules;
	}

	public String getUploadAvatar() {
		return UploadAvatar;
	}

	public void setUploadAvatar(String uploadAvatar) {
		UploadAvatar = uploadAvatar;
	}

}
