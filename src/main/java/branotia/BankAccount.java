/*
 * Holds one saved net-banking account: a Bank, an alias, a prefix, a reference string, an account
 * id and a boolean flag kept beside the id. BankAccountJson reads these fields partly by
 * reflection on their declared names, so renaming a field changes which JSON key is read.
 */
package branotia;

public class BankAccount {
   public Bank bank;           // Bank name
   public String accountAlias;
   public String accountPrefix;
   public String netBankingAccountRef;
   public String netBankingAccountId;
   public boolean netBankAccIdEncryptState;

   public Bank getBank() {
      return bank;
   }

   public void setBank(Bank bank) {
      this.bank = bank;
   }

   public String getAccountAlias() {
      return accountAlias;
   }

   public void setAccountAlias(String accountAlias) {
      this.accountAlias = accountAlias;
   }

   public String getAccountPrefix() {
      return accountPrefix;
   }

   public void setAccountPrefix(String accountPrefix) {
      this.accountPrefix = accountPrefix;
   }
   public String getNetBankingAccountId() {
      return netBankingAccountId;
   }

   public void setNetBankingAccountId(String netBankingAccountId) {
      this.netBankingAccountId = netBankingAccountId;
   }

   public String getNetBankingAccountRef() {
      return this.netBankingAccountRef;
   }

   public void setNetBankingAccountRef(String netBankingAccountRef) {
      this.netBankingAccountRef = netBankingAccountRef;
   }

   public boolean getNetBankAccIdEncryptState(){
      return netBankAccIdEncryptState;
   }

   public void setNetBankAccIdEncryptState(boolean encryptState){
      netBankAccIdEncryptState = encryptState;
   }

   /**
    * Two accounts are equal when bank, alias and account id match; prefix, reference and the flag
    * are ignored, so accounts differing only there collide in sets and maps.
    */
   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null || getClass() != obj.getClass())
         return false;
      BankAccount account = (BankAccount) obj;
      if (bank != account.bank)
         return false;
      if (!accountAlias.equals(account.accountAlias))
         return false;
      return netBankingAccountId.equals(account.netBankingAccountId);
   }

   /**
    * Folds the same three fields as equals with multiplier 31, a null bank counting as 0; e.g.
    * bank null, alias hash a and id hash b give 31*a + b.
    */
   @Override
   public int hashCode() {
      int result = bank == null ? 0 : bank.hashCode();
      result = ( 31 * result ) + accountAlias.hashCode();
      result = ( 31 * result ) + netBankingAccountId.hashCode();
      return result;
   }

}
