/*
 * Describes one entry in the active-coupon list, filled by Gson from the JSON key in each field's
 * annotation and read back through plain getters and setters. It implements Serializable so the
 * list model holding it can be serialized as a whole.
 */
package eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetActiveCouponCodeResult implements Serializable {

	@SerializedName("activityId")
	@Expose
	private String activityId;
	@SerializedName("couponCode")
	@Expose
	private String couponCode;
	@SerializedName("couponDescription")
	@Expose
	private String couponDescription;
	/**
	 * Dates and times arrive as strings and are stored unparsed, so any comparison or formatting
	 * needs the caller to parse them first.
	 */
	@SerializedName("couponExpiryDate")
	@Expose
	private String couponExpiryDate;
	@SerializedName("couponId")
	@Expose
	private String couponId;
	@SerializedName("couponTitle")
	@Expose
	private String couponTitle;
	/**
	 * Boxed Integer, so an absent or null JSON value stays null, and unboxing it into an int
	 * throws NullPointerException. A value with a fractional part such as 1.5 fails the whole
	 * parse, while 1.0 is read as 1.
	 */
	@SerializedName("couponType")
	@Expose
	private Integer couponType;
	@SerializedName("endDate")
	@Expose
	private String endDate;
	/**
	 * Lower-case JSON key, matched exactly because Gson keys are case-sensitive.
	 */
	@SerializedName("expiryendtime")
	@Expose
	private String expiryendtime;
	/**
	 * Also a boxed Integer, with the same null rule as couponType.
	 */
	@SerializedName("mapwith")
	@Expose
	private Integer mapwith;
	@SerializedName("startDate")
	@Expose
	private String startDate;

	public String getActivityId() {
		return activityId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getCouponDescription() {
		return couponDescription;
	}

	public String getCouponExpiryDate() {
		return couponExpiryDate;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponTitle() {
		return couponTitle;
	}

	public Integer getCouponType() {
		return couponType;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getExpiryendtime() {
		return expiryendtime;
	}

	public Integer getMapwith() {
		return mapwith;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCouponDescription(String couponDescription) {
		this.couponDescription = couponDescription;
	}

	public void setCouponExpiryDate(String couponExpiryDate) {
		this.couponExpiryDate = couponExpiryDate;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setExpiryendtime(String expiryendtime) {
		this.expiryendtime = expiryendtime;
	}

	public void setMapwith(Integer mapwith) {
		this.mapwith = mapwith;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
