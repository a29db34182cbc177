/*
 * Holds the response to a single-coupon lookup: an availability flag kept as text, a message and a
 * list of matching coupons.
 */
package eltalia.parenting.app.quiz.model.active_coupons.GetCouponByID;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCouponByIDResultListModel implements Serializable {

	/**
	 * Gson binds by field, so the key isCouponAvailable fills this field even though its getter
	 * and setter are named getCouponAvailable and setCouponAvailable.
	 */
	@SerializedName("isCouponAvailable")
	@Expose
	private String isCouponAvailable;
	@SerializedName("msg")
	@Expose
	private String msg;
	@SerializedName("result")
	@Expose
	private List<GetCouponResultModel> result = null;

	public String getCouponAvailable() {
		return isCouponAvailable;
	}

	public String getMsg() {
		return msg;
	}

	public List<GetCouponResultModel> getResult() {
		return result;
	}

	public void setCouponAvailable(String isCouponAvailable) {
		this.isCouponAvailable = isCouponAvailable;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(List<GetCouponResultModel> result) {
		this.result = result;
	}
}
