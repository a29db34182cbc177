/*
 * Holds app-wide values as static members: fixed key strings for product, offer, filter and
 * profile data, flags and picked-media state shared between screens, and a few helpers. jadduKey
 * is written only through setKeyJaddu, which also forwards it to the imported Constants class, and
 * each of the four get methods returns that field. The phone and product-id checks share one fixed
 * prefix, and the two referrer builders return query strings of utm_ parameters. Most fields are
 * public, static and non-final, so any code can reassign them and every reader sees the change.
 */
package app.config4;

import com.yalantis.ucrop.util.Constants;

/**
 * Declared abstract with only static members, so it is used through the class name and never
 * instantiated directly.
 */
public abstract class AppConstants {




   /**
    * Splash wait in milliseconds: 3000L is three seconds. The type is the boxed Long, so readers
    * unbox it.
    */
   public static final Long splashDelayMillis = 3000L;
   /** The legacy splash shows a stored image (BannerImageStore's "SplashImage") when its version is set. */
   public static final boolean SPLASH_IMAGE_ENABLED = true;

   /**
    * Only setKeyJaddu assigns it; getKeyJaddu, getFtkKey, getFtkToken and getFtk all return it
    * unchanged, so they read the same value until the next set.
    */
   private static String jadduKey = "";
   public static String pincodeDialogKey = "fc_admin_fcexpressadmin_show_pincode_dialog";
   /** Photo and name of the account a social sign-in brought, kept until the profile takes them. */
   public static String socialUserPhotoUrl = "", socialUserName = "";
   /** Address of the web page the consultation screen shows, "" when none. */
   public static String currentPageUrl = "";
   /** Path of the picture picked for the profile photo, kept until the profile update sends it; "" when none. */
   public static String picturePathAfterReturnFromCameraOrGalleryForLoyalty = "";
   /** The auto-play flag the coupon dialog of the explore screen was opened with. */
   public static String couponAutoPlay = "";
   /** Set below API 23, where storage access comes with the install. */
   public static boolean legacyStoragePermission;
   /** Set once the user chose to allow location access in the location popup. */
   public static boolean locationAccessRequested;
   /** When set, web screens serve the .js/.css files they downloaded before from local storage. */
   public static boolean isWebResourceCacheEnabled;
   //Shopping Module

   public static String discountKey = "discount";
   /**
    * The key strings below name fields by exact spelling, so changing a value changes every place
    * that reads or writes data under that constant.
    */
   public static String dsNameKey = "DSName";
   public static String dsIdKey = "DsId";


   /**
    * Product, brand and sub-category keys mix short codes with words; use the constant rather than
    * retyping the literal, so spellings stay in step.
    */
   public static String productResponseKey = "ProductResponse";
   public static String productsKey = "Products";
   public static String productIdKey = "PId";
   public static String productDescKey = "PDsc";
   public static String productNameKey = "PNm";
   public static String mrpKey = "MRP";
   public static String discountPriceKey = "discprice";
   public static String discKey = "Disc";
   public static String brandsKey = "brnds";
   public static String brandNameKey = "bnm";
   public static String brandIdKey = "bid";
   public static String subCategoryKey = "sbcat";
   public static String subNameKey = "snm";
   public static String subIdKey = "sid";
   public static String discountMrpKey = "discmrp";
   public static String dpIdKey = "DPId";
   public static String dpNameKey = "DPName";
   public static String countKey = "Count";

   public static String emptyValue1 = "";

   public static String emptyValue2 = "";

   /**
    * Ten numbered offer slots follow one pattern: slot N uses tpN for type, tNnm for name, tNid
    * for id and TNT for tag, e.g. slot 3 is tp3, t3nm, t3id, T3T.
    */
   public static String offerType1Key = "tp1";
   public static String offerName1Key = "t1nm";
   public static String offerId1Key = "t1id";
   public static String offerTag1Key = "T1T";
   public static String offerType2Key = "tp2";
   public static String offerName2Key = "t2nm";
   public static String offerId2Key = "t2id";
   public static String offerTag2Key = "T2T";
   public static String offerType3Key = "tp3";
   public static String offerName3Key = "t3nm";
   public static String offerId3Key = "t3id";
   public static String offerTag3Key = "T3T";
   public static String offerType4Key = "tp4";
   public static String offerName4Key = "t4nm";
   public static String offerId4Key = "t4id";
   public static String offerTag4Key = "T4T";
   /**
    * ofrType sits between slots 4 and 5 but is not one of the numbered slots. offerTypeAltKey
    * holds the shorter ofrTp and dOfferTypeKey the d-prefixed form.
    */
   public static String offerTypeKey = "ofrType";
   public static String offerType5Key = "tp5";
   public static String offerName5Key = "t5nm";
   public static String offerId5Key = "t5id";
   public static String offerTag5Key = "T5T";
   public static String offerType6Key = "tp6";
   public static String offerName6Key = "t6nm";
   public static String offerId6Key = "t6id";
   public static String offerTag6Key = "T6T";
   public static String offerType7Key = "tp7";
   public static String offerName7Key = "t7nm";
   public static String offerId7Key = "t7id";
   public static String offerTag7Key = "T7T";
   public static String offerType8Key = "tp8";
   public static String offerName8Key = "t8nm";
   public static String offerId8Key = "t8id";
   public static String offerTag8Key = "T8T";
   public static String offerType9Key = "tp9";
   public static String offerName9Key = "t9nm";
   public static String offerId9Key = "t9id";
   public static String offerTag9Key = "T9T";
   public static String offerType10Key = "tp10";
   public static String offerName10Key = "t10nm";
   public static String offerId10Key = "t10id";
   public static String offerTag10Key = "T10T";
   public static String categoryIdKey = "CatId";
   public static String categoryNameKey = "CatName";
   public static String subCategoryNameKey = "SubCategoryName";
   public static String emailKey = "Email";
   public static String firstNameKey = "FirstName";
   public static String lastNameKey = "LastName";
   public static String mobileKey = "Mobile";
   public static String passwordKey = "Password";
   public static String specialOfferEmailsKey = "SpecialOfferEmails";
   public static String weeklyNewsLetterKey = "WeeklyNewsLetters";
   public static String babyDevelopmentTraceKey = "BabyDevelopmentTrace";
   public static String myReferralKey = "MyReferral";
   public static String customerNumberKey = "CustomerNumber";
   public static String referralCodeKey = "ReferralCode";
   public static String sexKey = "Sex";
   public static String dateOfBirthKey = "DateOfBirth";
   public static String maritalStatusKey = "MaritalStatus";
   /**
    * Abbreviated product detail keys. BNm, SCNm and CNm are alternates of the brand, sub-category
    * and category name keys declared above.
    */
   public static String currentStockKey = "CrntStock";
   public static String pGroupIdKey = "P_Grp_ID";
   public static String brandNameAltKey = "BNm";
   public static String ageFromKey = "AgeF";
   public static String ageToKey = "AgeT";
   public static String subCategoryNameAltKey = "SCNm";
   public static String categoryNameAltKey = "CNm";
   public static String scIdKey = "ScId";
   public static String pcIdKey = "PcId";
   public static String colorCountKey = "ClrCnt";
   public static String sizeCountKey = "SzCnt";
   public static String ttDataKey = "TTData";
   public static String erCashKey = "ercash";
   public static String offerTypeAltKey = "ofrTp";
   public static String splOfferIdKey = "SplOfrID";
   public static String newSortKey = "newsort";
   public static String puCostKey = "PUCost";
   public static String newDaysKey = "newdays";
   /**
    * The d-prefixed keys mirror earlier ones with a leading d, e.g. brnds becomes dbrnds and tp7
    * becomes dtp7.
    */
   public static String dBrandsKey = "dbrnds";
   public static String dSubCategoryKey = "dsbcat";
   public static String dDiscountKey = "ddiscount";
   public static String dDiscMrpKey = "ddiscmrp";
   public static String dType1Key = "dtp1";
   public static String dType2Key = "dtp2";
   public static String dType3Key = "dtp3";
   public static String dType4Key = "dtp4";
   public static String dType5Key = "dtp5";
   public static String dType6Key = "dtp6";
   public static String dType7Key = "dtp7";
   public static String dType8Key = "dtp8";
   public static String dType9Key = "dtp9";
   public static String dType10Key = "dtp10";
   public static String dOfferTypeKey = "dofrType";
   /**
    * Each sp_ key has a twin ending in _c, e.g. sp_brand and sp_brand_c. filterJsonKey has the
    * same value as FILTERS_EXTRA below, so either constant reaches the same data.
    */
   public static String spBrandKey = "sp_brand";
   public static String spCatKey = "sp_cat";
   public static String spColorKey = "sp_color";
   public static String spSizeKey = "sp_size";
   public static String spOfferKey = "sp_offer";
   public static String sortExpressionKey = "sort_expresion";
   public static String spBrandCKey = "sp_brand_c";
   public static String spCatCKey = "sp_cat_c";
   public static String spColorCKey = "sp_color_c";
   public static String spSizeCKey = "sp_size_c";
   public static String spOfferCKey = "sp_offer_c";
   public static String filterJsonKey = "filter_json";
   public static String premiumKey = "premium";
   public static String screenTypeKey = "SCREEN_TYPE";
   /** Intent extra: the screen a help overlay was opened from ("search" for the search listing). */
   public static final String EXTRA_FROM_SCREEN = "from_screen";
   /** Intent extra: the listing's filters (JSON) that the filter screen opens with. */
   public static final String FILTERS_EXTRA = "filter_json";


   public static String emptyValue3 = "";
   public static String emptyValue4 = "";
   public static String emptyValue5 = "";
   public static String emptyValue6 = "";
   /**
    * Both flags start false and are plain mutable statics, so setting one changes the value every
    * later reader in the process sees.
    */
   public static boolean isDebugMode = false;
   public static boolean isTestMode = false;

   public static String idKey = "ID";
   public static String emptyValue7 = "";
   /**
    * Request codes for the gallery and camera pickers. Their values differ, so a result handler
    * comparing against them can tell which picker returned.
    */
   public static int requestCodeGallery = 124321;
   public static int requestCodeCamera = 12321;

   /**
    * Colours as #RRGGBB strings, the format android.graphics.Color.parseColor accepts.
    */
   public static String primaryColorHex = "#5225b5";
   public static String accentColorHex = "#e83f78";


   public static String questionTextKey = "questiontext";
   public static String videoOverlayUrlKey = "videooverlayurl";
   public static String utf8Charset = "UTF-8";

   /**
    * Returns jadduKey as last set by setKeyJaddu.
    */
   public static String getKeyJaddu() {
      return jadduKey;
   }

   /** The ftk key sent with token and cohort requests is the key set by setKeyJaddu. */
   public static String getFtkKey() {
      return jadduKey;
   }

   /**
    * getFtkToken and getFtk return the same jadduKey field as getKeyJaddu and getFtkKey, so all
    * four always agree.
    */
   public static String getFtkToken() {
      return jadduKey;
   }

   public static String getFtk() {
      return jadduKey;
   }

   /**
    * Stores the key here and passes the same value to Constants.setKeyJaddu, so both classes hold
    * it. Call this before any of the four getters is read, or they return the initial value.
    */
   public static void setKeyJaddu(String jadduKeyVal) {
      jadduKey = jadduKeyVal;
      Constants.setKeyJaddu(jadduKeyVal);

   }


   /**
    * True when the number starts with 9000009, e.g. 900000912. A null phone throws
    * NullPointerException from startsWith.
    */
   public static boolean isTestPhone(String phone) {
      boolean isTestNumber = false;
      if (phone.startsWith("9000009")) {
         isTestNumber = true;
      }
      return isTestNumber;
   }

   /**
    * Accepts only test numbers whose digits after the 7-character prefix form an integer from 1 to
    * 15: 900000905 gives 5 and passes, 900000916 gives 16 and fails. A non-test number returns
    * false without parsing.
    */
   public static boolean isTestPhoneInRange(String phoneNumber) {
      boolean isTestPhoneRange = false;

      if (isTestPhone(phoneNumber)) {
         // substring(7) drops the prefix. A bare 9000009 leaves an empty string and a non-digit
         // suffix leaves text; Integer.parseInt throws NumberFormatException for both.
         String digits = phoneNumber.substring(7);
         int number = Integer.parseInt(digits);
         if (number >= 1 && number <= 15) {
            isTestPhoneRange = true;
         } else {
            isTestPhoneRange = false;
         }
      }

      return isTestPhoneRange;
   }

   public enum PostStatus {
      POSTED, PENDING
   }

   /**
    * Distinguishes the search page from the map page, so a switch over it has exactly two cases to
    * cover.
    */
   public enum SearchMapMode {
      SEARCHPAGE, MAPPAGE
   }

   /**
    * Builds a utm_ query string only when source and medium are both non-blank after trimming;
    * otherwise returns an empty string. fromMethod does not affect the returned value.
    */
   public static String buildEngagementReferrer(String fromMethod, String source, String medium, String campaign, String content) {
      String referrer = "";

      new StringBuilder().append("trackScreenView >> getEngagementReferrer() called with: fromMethod = [").append(fromMethod).append("], source = [").append(source).append("], medium = [").append(medium).append("], campaign = [").append(campaign).append("], content = [").append(content).append("]");

      // Whitespace-only values count as missing: a medium of two spaces fails trim().length() > 0,
      // and the result stays empty.
      if (source != null && source.trim().length() > 0
              && medium != null && medium.trim().length() > 0) {

         // Values are joined untrimmed and unencoded, and content and campaign are not checked.
         // Source app, medium push, content null and campaign sale give
         // utm_source=app&utm_medium=push&utm_content=null&utm_campaign=sale.
         referrer = "utm_source=" + source
                 + "&utm_medium=" + medium
                 + "&utm_content=" + content
                 + "&utm_campaign=" + campaign;
      }

      return referrer;
   }

   /**
    * Always sets utm_medium to notifications and does no null check: source push with campaign
    * null gives utm_source=push&utm_medium=notifications&utm_campaign=null.
    */
   public static String buildNotificationReferrer(String source, String campaign) {
      return "utm_source=" + source + "&utm_medium=notifications&utm_campaign=" + campaign;
   }

   /** Product ids registered here are shown with their alternate image. */
   public static final java.util.Set<String> alternateImageProductIds = new java.util.HashSet<>();

   /**
    * Membership test on the shared set. An id counts only after some code adds it to
    * alternateImageProductIds, and HashSet matches by equals, so "12" and " 12" differ.
    */
   public static boolean isAlternateImageProduct(String productId) {
      return alternateImageProductIds.contains(productId);
   }

   /** Gift ids (starting 9000009) keep the full product image rather than the listing one. */
   public static boolean isStandardImageProduct(String productId) {
      // A null id returns false rather than throwing; the prefix is the same one isTestPhone
      // checks on phone numbers.
      return productId != null && productId.startsWith("9000009");
   }
}
