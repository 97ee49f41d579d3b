/*
 * Holds process-wide mutable state as public static fields that every screen can read and change:
 * the signed-in user, device id, chosen city, area, community and circle, and chosen category and
 * shop. It also holds constants for result codes, storage paths, delivery and menu modes. Nothing
 * synchronizes access, and the values last only as long as the process.
 */
package com.zalvedex.utils;

import android.os.Environment;

import com.zalvedex.vo.Category;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.vo.Shop;
import com.zalvedex.vo.form.User;

import java.io.File;

/**
 * 当前会话：登录用户、所选位置和全局常量
 */
public class UserSession {

	/** 当前登录用户，未登录时为null */
	public static User user;

	/** 设备号，由BaseFragmentActivity设置 */
	public static String deviceId;

	// 所选位置
	public static HuihengduoCity city;
	public static HuihengduoArea area;
	public static HuihengduoComunity community;
	/** 所选小区所在的圈 */
	public static String quanId;
	public static String quanName;

	// 所选分类和店铺
	public static Category category;
	/**
	 * Holds the text "0" until a category is chosen.
	 */
	public static String categoryId = "0";
	public static Shop shop;

	/** 登录页被取消时的结果码（登录页的请求码为50000） */
	public static final int resultCanceled = 50001;

	// 目录
	public static final String appDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "zalvedex";
	/**
	 * Built once, at class load, from the external storage path; images go in an "image" folder
	 * under the app folder and are named with imageSuffix.
	 */
	public static final String imageDir = appDir + File.separator + "image";
	public static final String imageSuffix = ".jpg";

	/** 自提的配送方式id，自提不收运费 */
	public static final String selfPickupId = "0";

	// 店铺菜单的打开方式（EatShopActvity的gotoWhere）
	public static final int MENU_TAKEAWAY = 0;
	public static final int MENU_DINE_IN = 1;
	public static final int MENU_BOOK = 2;
	/** 门店促销的打开方式 */
	public static final int outsalesParam = MENU_TAKEAWAY;

	// 预订入口（isEntrance）
	public static final int ENTRANCE_NO_CONFIRM = 0;
	public static final int RESERVATION_STORE = 1;
	public static final int RESERVATION_ORDER_CONFIRM = 2;

	// QQ登录
	public static final String QQ_APP_ID = "";
	public static final String QQ_APP_KEY = "";
}
