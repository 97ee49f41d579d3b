/*
 * Serializable holder of three point figures as strings: userPoint, tommrrowPoint and totayPoint.
 * Nothing here links them to the like-named fields of NewUserSiginInItem, so each object keeps its
 * own values.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewUserSiginInCheckInItem implements Serializable{

	private static final long serialVersionUID = 751838494752158377L;
	String userPoint;
	String tommrrowPoint;
	String totayPoint;
	public String getUserPoint() {
		return userPoint;
	}
	public void setUserPoint(String userPoint) {
		this.userPoint = userPoint;
	}
	public String getTommrrowPoint() {
		return tommrrowPoint;
	}
	public void setTommrrowPoint(String tommrrowPoint) {
		this.tommrrowPoint = tommrrowPoint;
	}
	public String getTotayPoint() {
		return totayPoint;
	}
	public void setTotayPoint(String totayPoint) {
		this.totayPoint = totayPoint;
	}
	
}
