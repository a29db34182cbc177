/*
 * Keeps a set of accepted critical JOSE header parameter names, which is empty until
 * setCriticalParams is called. It checks a header's critical list against that set plus the fixed
 * default "b64".
 */
package crypto.jose;

import josecore.JoseHeaderParams;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class CriticalParamsChecker {
   private Set criticalParams = Collections.emptySet();

   public Set getCriticalParams() {
      return Collections.unmodifiableSet(this.criticalParams);
   }

   public Set getDefaultCriticalParams() {
      return Collections.singleton("b64");
   }

   // Every critical header parameter must be either a default or an explicitly accepted one.
   public boolean areCriticalParamsSupported(JoseHeaderParams headerParams) {
      // A header with no critical list passes. An empty list also passes, because the loop returns
      // true on its first check.
      if (headerParams.getCriticalParams() == null) {
         return true;
      } else {
         Iterator iterator = headerParams.getCriticalParams().iterator();

         String headerParam;
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            headerParam = (String)iterator.next();
         } while(this.getDefaultCriticalParams().contains(headerParam) || this.getCriticalParams().contains(headerParam));

         return false;
      }
   }

   /**
    * Null resets the set to empty. A non-null set is stored as given, so later changes the caller
    * makes show through the view getCriticalParams returns.
    */
   public void setCriticalParams(Set params) {
      if (params == null) {
         this.criticalParams = Collections.emptySet();
      } else {
         this.criticalParams = params;
      }

   }
}
