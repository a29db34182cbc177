/*
 * Keeps in-memory lists and flags that screens share for the life of the process, all as public
 * statics. clearAll empties 17 of the 21 lists and resets the search, filter and refresh state.
 * sizeList, draftList, replyList and cartList keep their contents, and isFirstLaunch and
 * isBDayUnitDisplay keep their values.
 */
package app.config4;

import java.util.ArrayList;

public abstract class SessionData {

   /**
    * Raw ArrayLists accept any element type, so each reader must cast to whatever its writer
    * stored; a wrong cast fails only at read time, with ClassCastException.
    */
   public static ArrayList discussionList = new ArrayList();
   public static ArrayList groupList = new ArrayList();


   public static ArrayList categoryList = new ArrayList();

   public static ArrayList productList = new ArrayList();

   public static ArrayList brandList = new ArrayList();
   public static ArrayList colorList = new ArrayList();
   public static ArrayList sizeList = new ArrayList();
   public static ArrayList offerList = new ArrayList();
   public static ArrayList answerList = new ArrayList();
   public static ArrayList questionList = new ArrayList();
   public static ArrayList postList = new ArrayList();
   public static ArrayList userList = new ArrayList();
   public static ArrayList draftList = new ArrayList();
   public static ArrayList reportedPostList = new ArrayList();
   public static ArrayList commentList = new ArrayList();
   public static ArrayList memberList = new ArrayList();
   public static ArrayList replyList = new ArrayList();
   public static ArrayList notificationList = new ArrayList();
   public static ArrayList searchList = new ArrayList();

   public static ArrayList filterList = new ArrayList();


   public static ArrayList cartList = new ArrayList();


   public static boolean isRefreshing = false;
   public static boolean isFilterApplied = false;
   public static boolean isFirstLaunch = true;
   public static String selectedSubCategory = "";

   public static String selectedTitle = "";

   public static boolean isSearchActive = false;

   /** Whether the birthday unit shows; the React screens read it, and it stays off until set. */
   public static boolean isBDayUnitDisplay = false;

   public SessionData() {

   }

   /**
    * Clears in place rather than replacing the lists, so code holding a reference to one of them
    * sees it emptied too.
    */
   public static void clearAll() {
      discussionList.clear();

      groupList.clear();

      categoryList.clear();

      productList.clear();

      brandList.clear();

      colorList.clear();

      offerList.clear();

      answerList.clear();

      questionList.clear();

      postList.clear();

      userList.clear();

      commentList.clear();

      memberList.clear();

      filterList.clear();

      reportedPostList.clear();

      notificationList.clear();

      searchList.clear();

      isFilterApplied = false;
      selectedSubCategory = "";
      selectedTitle = "";
      isSearchActive = false;

      isRefreshing = false;
   }
}
