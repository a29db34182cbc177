/*
 * Defines the schema of a local SQLite database and applies it through the SQLiteOpenHelper
 * callbacks. onCreate runs each CREATE statement, then seeds two single-row tables. On any version
 * change, onUpgrade drops every table that onCreate makes and calls onCreate again, so stored rows
 * do not survive an upgrade.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates and upgrades the app's local database tables.
 */
public class CartDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Every column but _id is NOT NULL without a default, so each insert must supply all six
     * values.
     */
    final String CREATE_CART_TABLE="create table cart(_id integer primary key autoincrement, " +
            "product_id text not null,offer_type text not null," +
            "product_quantity text not null,product_info_id text not null," +
            "product_list text not null,uniqueId text not null );";

    final String CREATE_CART_COOKIES_TABLE="CREATE TABLE table_cart_cookies(_id integer primary key autoincrement,cookies TEXT);";

    final String CREATE_COOKIE_TABLE="create table table_cookie(sr_no integer primary key autoincrement, " +
            "product_id text not null,offer_type text not null," +
            "product_quantity text not null,product_info_id text not null," +
            "product_offer_id text not null);";

    final String CREATE_BANNER_TABLE = "CREATE TABLE bannerTable(_id INTEGER PRIMARY KEY AUTOINCREMENT,ImageURL TEXT,PageType TEXT,CommunityModel TEXT,bannerLastUpdated TEXT);";

    /**
     * Only pid, is_combo and pinfo_response must be given on insert; the other NOT NULL columns
     * default to an empty string.
     */
    private final String CREATE_PRODUCT_DETAIL_TABLE="create table product_detail(_id integer primary key autoincrement," +
            "pid text not null,is_combo boolean not null, pinfo_response text not null," +"pincode text  not null default '',"+"delivery_info text not null default '', yml_response text  not null default '' , fbt_response text not null default '' , review_list text not null default '' ,easy_return_policy text not null default '' );";


    /**
     * restricted_id defaults to 1 when an insert omits it; restrictedID in the next table works
     * the same way.
     */
    private final String CREATE_RESTRICTED_PRODUCT_TABLE="create table table_restricted_product(_id integer primary key autoincrement, restricted_id integer default 1,product_id TEXT, product_quantity TEXT, update_date TEXT );";
    private final String CREATE_RESTRICTED_PRODUCT_JSON_TABLE="create table tableRestrictedProduct(_id integer primary key autoincrement, restrictedID integer default 1,restrictedJsonString TEXT, updatedDate TEXT );";

    private final String CREATE_COOKIE_RESPONSE_TABLE="create table table_cookie_response(_id integer primary key autoincrement, cookie TEXT, productcount TEXT, jsonResponse TEXT, servertime TEXT );";


    final String CREATE_PAGE_TITLE_TABLE = "CREATE TABLE PageTitleData(pid integer primary key autoincrement, ptype text,pdata text);";

    final String CREATE_CAT_LANDING_SECTION_TABLE = "CREATE TABLE table_cat_landing_section(_id INTEGER PRIMARY KEY AUTOINCREMENT,catId TEXT,sections TEXT);";

    final String CREATE_CAT_LANDING_TEMPLATE_TABLE = "CREATE TABLE table_cat_landing_template(_id INTEGER PRIMARY KEY AUTOINCREMENT,catId TEXT,templates TEXT);";

    /**
     * SQLiteOpenHelper compares the stored version with DatabaseVersion.VERSION to decide between
     * onCreate and onUpgrade.
     */
    public CartDatabaseHelper(Context context) {
        super(context, "eltalia.db", null, DatabaseVersion.VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All tables are created before the seed inserts below, which need their target tables to
        // exist.
        db.execSQL(CREATE_CART_TABLE);
        db.execSQL(CREATE_CART_COOKIES_TABLE);
        db.execSQL(CREATE_COOKIE_TABLE);
        db.execSQL(CREATE_BANNER_TABLE);
        db.execSQL(CREATE_PRODUCT_DETAIL_TABLE);
        db.execSQL(CREATE_RESTRICTED_PRODUCT_TABLE);
        db.execSQL(CREATE_RESTRICTED_PRODUCT_JSON_TABLE);
        db.execSQL(CREATE_COOKIE_RESPONSE_TABLE);
        db.execSQL("CREATE TABLE table_installation_source_tracking(_id INTEGER PRIMARY KEY AUTOINCREMENT,installation_source TEXT);");
        db.execSQL("CREATE TABLE table_engagement_source_tracking(_id INTEGER PRIMARY KEY AUTOINCREMENT,engagement_source TEXT);");
        db.execSQL(CREATE_PAGE_TITLE_TABLE);
        db.execSQL(CREATE_CAT_LANDING_SECTION_TABLE);
        db.execSQL(CREATE_CAT_LANDING_TEMPLATE_TABLE);


        // VALUES without a column list maps by position, so adding or reordering columns of
        // table_cookie_response means changing this row.
        db.execSQL("INSERT INTO table_cookie_response VALUES " +
                "(1,'a','0'," +
                "'a',' ')");

        // The same positional rule applies here: two values for the two columns of
        // table_cart_cookies.
        db.execSQL("INSERT INTO table_cart_cookies VALUES (1,'a')");
    }
    /**
     * oldVersion and newVersion are not read: every upgrade wipes all tables and rebuilds them
     * empty apart from the two seed rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS lets each drop pass when a table is absent. A table added to onCreate needs a
        // drop here too, or its CREATE fails because the table already exists.
        db.execSQL("DROP TABLE IF EXISTS table_cart_cookies");
        db.execSQL("DROP TABLE IF EXISTS table_cookie");
        db.execSQL("DROP TABLE IF EXISTS cart");
        db.execSQL("DROP TABLE IF EXISTS bannerTable");
        db.execSQL("DROP TABLE IF EXISTS product_detail");
        db.execSQL("DROP TABLE IF EXISTS table_restricted_product");
        db.execSQL("DROP TABLE IF EXISTS tableRestrictedProduct");
        db.execSQL("DROP TABLE IF EXISTS table_cookie_response");
        db.execSQL("DROP TABLE IF EXISTS table_installation_source_tracking");
        db.execSQL("DROP TABLE IF EXISTS table_engagement_source_tracking");
        db.execSQL("DROP TABLE IF EXISTS PageTitleData");
        db.execSQL("DROP TABLE IF EXISTS table_cat_landing_section");
        db.execSQL("DROP TABLE IF EXISTS table_cat_landing_template");
        onCreate(db);
    }
}
