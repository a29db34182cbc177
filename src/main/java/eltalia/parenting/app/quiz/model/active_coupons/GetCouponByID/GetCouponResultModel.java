/*
 * Describes one coupon returned by the lookup by identifier, with the same fields as the list
 * entry plus a hyperlink and a user count and without expiryendtime. Gson fills each field from
 * the JSON key in its annotation, and fields whose key is absent stay null. The class is
 * Serializable so the list model that contains it can be serialized too.
 */
package eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCouponResultModel implements Serializable {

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
	 * Date fields are raw strings, not parsed dates.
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
	 * Boxed so a missing value is null rather than 0, and unboxing a null here throws
	 * NullPointerException.
	 */
	@SerializedName("couponType")
	@Expose
	private Integer couponType;
	@SerializedName("endDate")
	@Expose
	private String endDate;
	/**
	 * Stored as received, with no check on its form.
	 */
	@SerializedName("hyperlink")
	@Expose
	private String hyperlink;
	@SerializedName("mapwith")
	@Expose
	private Integer mapwith;
	@SerializedName("startDate")
	@Expose
	private String startDate;
	/**
	 * A whole-number count: a JSON value with a fractional part such as 2.5 makes Gson fail the
	 * whole response, while 2.0 is read as 2.
	 */
	@SerializedName("usersNumber")
	@Expose
	private Integer usersNumber;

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

	public String getHyperlink() {
		return hyperlink;
	}

	public Integer getMapwith() {
		return mapwith;
	}

	public String getStartDate() {
		return startDate;
	}

	public Integer getUsersNumber() {
		return usersNumber;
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

	public void setHyperlink(String hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setMapwith(Integer mapwith) {
		this.mapwith = mapwith;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setUsersNumber(Integer usersNumber) {
		this.usersNumber = usersNumber;
	}
}
