/*
 * Wraps a certificate response: a message, a nested url object holding a report link, and a list
 * of certificate records.
 */
package eltalia.parenting.app.quiz.model.quiz_certificate_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizCertificateResultModel {

	@SerializedName("msg")
	@Expose
	private String msg;
	/**
	 * The JSON key url maps to this field through the annotation, not the field name, and is
	 * parsed as a nested object.
	 */
	@SerializedName("url")
	@Expose
	private QuizCertificateUrl recordUrl;
	@SerializedName("result")
	@Expose
	private List<QuizCertificateDetails> result = null;

	public String getMsg() {
		return msg;
	}

	public QuizCertificateUrl getRecordUrl() {
		return recordUrl;
	}

	public List<QuizCertificateDetails> getResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRecordUrl(QuizCertificateUrl recordUrl) {
		this.recordUrl = recordUrl;
	}

	public void setResult(List<QuizCertificateDetails> result) {
		this.result = result;
	}
}
