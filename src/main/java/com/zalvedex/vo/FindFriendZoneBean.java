package com.zalvedex.vo;

/**
 * One page of a friend's zone: the friend's profile and, in itemContent, the page's posts.
 */
public class FindFriendZoneBean extends FindPersionZoneItem {

	private static final long serialVersionUID = 1L;
}
