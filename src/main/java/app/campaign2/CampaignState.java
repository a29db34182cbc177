/*
 * Immutable value record of a campaign's display history: how many times it was shown, when it was
 * last shown, and whether it was clicked. equals and hashCode both compare all three fields, so
 * two instances built from the same values behave as the same key in maps and sets.
 */
package app.campaign2;

public final class CampaignState {
   private final long lastShowTime;
   private final long showCount;
   private final boolean isClicked;

   /**
    * The arguments come in the order count, time, click flag, which differs from the field
    * declaration order. Swapping the two long arguments still compiles and stores the values in
    * the wrong fields.
    */
   public CampaignState(long showCount, long lastShowTime, boolean isClicked) {
      this.showCount = showCount;
      this.lastShowTime = lastShowTime;
      this.isClicked = isClicked;
   }

   public final long getLastShowTime() {
      return this.lastShowTime;
   }

   public final long getShowCount() {
      return this.showCount;
   }

   public final boolean isClicked() {
      return this.isClicked;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CampaignState)) {
         return false;
      } else {
         CampaignState state = (CampaignState)other;
         if (this.showCount != state.showCount) {
            return false;
         } else if (this.lastShowTime != state.lastShowTime) {
            return false;
         } else {
            return this.isClicked == state.isClicked;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the same three fields that equals compares, using multiplier 31, so equal instances
      // always hash alike.
      return (Long.hashCode(this.showCount) * 31 + Long.hashCode(this.lastShowTime)) * 31 + Boolean.hashCode(this.isClicked);
   }

   @Override
   public String toString() {
      return "CampaignState(showCount=" + this.showCount + ", lastShowTime=" + this.lastShowTime + ", isClicked=" + this.isClicked + ")";
   }
}
