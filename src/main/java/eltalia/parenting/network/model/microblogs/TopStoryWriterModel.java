/*
 * Gson mapping for one top story writer entry. Each field is bound by @SerializedName to a JSON
 * key and marked @Expose, and plain getters and setters read and write the fields. No defaults are
 * set, so every field is null when its key is missing from the JSON.
 */
package eltalia.parenting.network.model.microblogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopStoryWriterModel
{
    /**
     * The key is spelled "authoruserType", with lowercase "user". A response using a different
     * case for this key would leave the field null.
     */
    @SerializedName("authoruserType")
        @Expose
        private String authoruserType;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        /**
         * This and isSpecialistAvailable are boxed Booleans, so they can be null. Unboxing a
         * getter's result into a primitive boolean then throws a NullPointerException.
         */
        @SerializedName("isExpert")
        @Expose
        private Boolean isExpert;
        @SerializedName("isSpecialistAvailable")
        @Expose
        private Boolean isSpecialistAvailable;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        /**
         * This is the only key here in snake case, so the Java name differs from the JSON key
         * "user_description_detail".
         */
        @SerializedName("user_description_detail")
        @Expose
        private String userDescriptionDetail;
        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("userPic")
        @Expose
        private String userPic;

        public String getAuthoruserType() {
            return authoruserType;
        }

        public String getFirstName() {
            return firstName;
        }

        public Boolean getIsExpert() {
            return isExpert;
        }

        public Boolean getIsSpecialistAvailable() {
            return isSpecialistAvailable;
        }

        public String getLastName() {
            return lastName;
        }

        public String getUserDescriptionDetail() {
            return userDescriptionDetail;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setAuthoruserType(String authoruserType) {
            this.authoruserType = authoruserType;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setIsExpert(Boolean isExpert) {
            this.isExpert = isExpert;
        }

        public void setIsSpecialistAvailable(Boolean isSpecialistAvailable) {
            this.isSpecialistAvailable = isSpecialistAvailable;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setUserDescriptionDetail(String userDescriptionDetail) {
            this.userDescriptionDetail = userDescriptionDetail;
        }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
