/*
 * Holds the nested url object of a certificate response, whose only value is the report link
 * string.
 */
package eltalia.parenting.app.quiz.model.quiz_certificate_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizCertificateUrl {

		@SerializedName("reportLink")
		@Expose
		private String reportLink;

		public String getReportLink() {
			return reportLink;
		}

		public void setReportLink(String reportLink) {
			this.reportLink = reportLink;
		}

}
