/*
 * Immutable pair of request flags: whether the connection is closed after the request and whether
 * the request is authenticated. Both flags take part in equals, hashCode and toString, so
 * instances compare by value.
 */
package app.report;

public final class ReportAddMeta {
   private final boolean shouldCloseConnectionAfterRequest;
   private final boolean shouldAuthenticateRequest;

   /**
    * Takes the close-connection flag first and the authenticate flag second; the getters are
    * declared in the opposite order. Both parameters are booleans, so swapping them compiles
    * without complaint.
    */
   public ReportAddMeta(boolean shouldCloseConnectionAfterRequest, boolean shouldAuthenticateRequest) {
      this.shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest;
      this.shouldAuthenticateRequest = shouldAuthenticateRequest;
   }

   public final boolean getShouldAuthenticateRequest() {
      return this.shouldAuthenticateRequest;
   }

   public final boolean getShouldCloseConnectionAfterRequest() {
      return this.shouldCloseConnectionAfterRequest;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReportAddMeta)) {
         return false;
      } else {
         ReportAddMeta meta = (ReportAddMeta)other;
         if (this.shouldCloseConnectionAfterRequest != meta.shouldCloseConnectionAfterRequest) {
            return false;
         } else {
            return this.shouldAuthenticateRequest == meta.shouldAuthenticateRequest;
         }
      }
   }

   @Override
   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231 *
      // 31 + 1237 = 39398.
      return Boolean.hashCode(this.shouldCloseConnectionAfterRequest) * 31 + Boolean.hashCode(this.shouldAuthenticateRequest);
   }

   @Override
   public String toString() {
      return "ReportAddMeta(shouldCloseConnectionAfterRequest=" + this.shouldCloseConnectionAfterRequest + ", shouldAuthenticateRequest=" + this.shouldAuthenticateRequest + ")";
   }
}
