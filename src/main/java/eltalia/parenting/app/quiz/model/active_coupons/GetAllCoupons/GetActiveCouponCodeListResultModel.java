/*
 * Holds one parsed response listing active coupons: a message, a total count kept as text, and the
 * list of coupon entries. Gson fills each field from the JSON key named in its annotation.
 */
package eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetActiveCouponCodeListResultModel implements Serializable {

	@SerializedName("msg")
	@Expose
	private String msg;
	@SerializedName("totalCount")
	@Expose
	private String totalCount;
	@SerializedName("result")
	@Expose
	private List<GetActiveCouponCodeResult> result = null;

	public String getMsg() {
		return msg;
	}

	public List<GetActiveCouponCodeResult> getResult() {
		return result;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(List<GetActiveCouponCodeResult> result) {
		this.result = result;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
