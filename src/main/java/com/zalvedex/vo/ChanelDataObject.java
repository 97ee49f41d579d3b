/*
 * Plain holder of ads, supermarket and afternoon-tea banners, a takeaway thumbnail, a
 * remaining-time text, today's goods and an afternoon title. It has no logic: each getter returns
 * the stored reference as set, including the advs list itself, and fields stay null until set.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class ChanelDataObject {
	/**
	 * A separate AfternoonTea from the left and right afternoon banner fields below.
	 */
	AfternoonTea bigAfternoonTea;
	public AfternoonTea getBigAfternoonTea() {
		return bigAfternoonTea;
	}

	public void setBigAfternoonTea(AfternoonTea bigAfternoonTea) {
		this.bigAfternoonTea = bigAfternoonTea;
	}

	ArrayList<Ads> advs;
	/**
	 * A single Ads value, held apart from the advs list.
	 */
	Ads sumpermartBigBanner;

	public Ads getSumpermartBigBanner() {
		return sumpermartBigBanner;
	}

	public void setSumpermartBigBanner(Ads sumpermartBigBanner) {
		this.sumpermartBigBanner = sumpermartBigBanner;
	}

	/**
	 * The left and right supermarket banners are independent values of the same type.
	 */
	SuperMarketBanner superMarketLeftBanner;
	SuperMarketBanner superMarketRightBanner;

	public SuperMarketBanner getSuperMarketLeftBanner() {
		return superMarketLeftBanner;
	}

	public void setSuperMarketLeftBanner(SuperMarketBanner superMarketLeftBanner) {
		this.superMarketLeftBanner = superMarketLeftBanner;
	}

	public SuperMarketBanner getSuperMarketRightBanner() {
		return superMarketRightBanner;
	}

	public void setSuperMarketRightBanner(
			SuperMarketBanner superMarketRightBanner) {
		this.superMarketRightBanner = superMarketRightBanner;
	}

	AfternoonTea afternoonLeftBanner;
	AfternoonTea afternoonRightBanner;

	public AfternoonTea getAfternoonLeftBanner() {
		return afternoonLeftBanner;
	}

	public void setAfternoonLeftBanner(AfternoonTea afternoonLeftBanner) {
		this.afternoonLeftBanner = afternoonLeftBanner;
	}

	public AfternoonTea getAfternoonRightBanner() {
		return afternoonRightBanner;
	}

	public void setAfternoonRightBanner(AfternoonTea afternoonRightBanner) {
		this.afternoonRightBanner = afternoonRightBanner;
	}

	/**
	 * Stored as a String, with no parsing or checking.
	 */
	String takeawayThumb;

	public String getTakeawayThumb() {
		return takeawayThumb;
	}

	public void setTakeawayThumb(String takeawayThumb) {
		this.takeawayThumb = takeawayThumb;
	}

	public ArrayList<Ads> getAdvs() {
		return advs;
	}

	public void setAdvs(ArrayList<Ads> advs) {
		this.advs = advs;
	}

	/**
	 * Held as unparsed text rather than a number.
	 */
	String remaintime;

	public String getRemaintime() {
		return remaintime;
	}

	public void setRemaintime(String remaintime) {
		this.remaintime = remaintime;
	}

	IndexGoods todayGoods;

	public IndexGoods getTodayGoods() {
		return todayGoods;
	}

	public void setTodayGoods(IndexGoods todayGoods) {
		this.todayGoods = todayGoods;
	}

	String afternoonTitle;

	public String getAfternoonTitle() {
		return afternoonTitle;
	}

	public void setAfternoonTitle(String afternoonTitle) {
		this.afternoonTitle = afternoonTitle;
	}
}
