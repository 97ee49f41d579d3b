/*
 * Holds app-wide state as public static fields: the logged-in user, the chosen city, area and
 * community, category choices and the comment selection. Each field starts null until other code
 * assigns it, so readers must check for null.
 */
package com.zalvedex.utils;

import com.zalvedex.vo.Area;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.City;
import com.zalvedex.vo.CommentIdInSelect;
import com.zalvedex.vo.Community;
import com.zalvedex.vo.form.User;

import java.util.ArrayList;

public class Constant {
	
	public static User user = null;
	public static City city = null;
	public static Area area = null;
	public static Community community = null;
	public static ArrayList<Area> areaList = null;
	
	public static Category shopCategory = null;
	public static Category goodCategory = null;
	/**获取商品评论的主键ID和名字**/
	public static CommentIdInSelect commentIdInSelect = null;
	
}
