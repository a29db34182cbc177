/*
 * Adapts a replaceable PaymentMethod to React Native's ReactPointerEventsView by forwarding
 * getPointerEvents to it, with PointerEvents.NONE as the fallback.
 */
package app.pointer;

import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;

public final class PointerEventsDelegate implements ReactPointerEventsView {
   private PaymentMethod delegate;

   public PointerEventsDelegate(PaymentMethod delegate) {
      this.delegate = delegate;
   }

   public final void setDelegate(PaymentMethod delegate) {
      this.delegate = delegate;
   }

   @Override
   public PointerEvents getPointerEvents() {
      PointerEvents pointerEvents;
      // Breaking out of the labeled block keeps the delegate's value; a null delegate or a null
      // result both fall through to NONE.
      label17: {
         PaymentMethod current = this.delegate;
         if (current != null) {
            pointerEvents = current.getPointerEvents();
            if (pointerEvents != null) {
               break label17;
            }
         }

         pointerEvents = PointerEvents.NONE;
      }

      return pointerEvents;
   }
}
