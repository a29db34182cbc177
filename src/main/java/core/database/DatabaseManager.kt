/*
 * Gives the rest of the code one entry point for table operations on the SDK instance's own
 * database. It builds a DatabaseHelper with the name from getDatabaseName, then passes every call
 * straight to a DatabaseExecutor wrapping that helper and returns its result unchanged.
 */
package core.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.model.KeyValues
import app.model.QueryParams
import app.privacy.model.SdkInstance
import utils.getDatabaseName

/**
 * Delegates all supported database operations to [DatabaseExecutor].
 */
internal class DatabaseManager(context: Context, sdkInstance: SdkInstance) {
    private val dbHelper = DatabaseHelper(context, sdkInstance.getDatabaseName(), sdkInstance)
    /**
     * Created after dbHelper because it wraps that helper; each manager owns one helper and one
     * executor.
     */
    private val dbExecutor = DatabaseExecutor(dbHelper)

    fun bulkInsert(tableName: String, contentValues: List<ContentValues>) {
        dbExecutor.bulkInsert(tableName, contentValues)
    }

    fun clearDatabase() {
        dbExecutor.clearDatabase()
    }

    fun delete(tableName: String, whereClauseParams: KeyValues?): Int {
        return dbExecutor.delete(tableName, whereClauseParams)
    }

    fun deleteAll(tableName: String): Int {
        // Uses the same executor delete as delete(), with null passed for the conditions.
        return dbExecutor.delete(tableName, null)
    }

    fun insert(tableName: String, contentValue: ContentValues): Long {
        return dbExecutor.insert(tableName, contentValue)
    }

    /**
     * Hands back the executor's cursor without closing it.
     */
    fun query(tableName: String, queryParams: QueryParams): Cursor {
        return dbExecutor.query(tableName, queryParams)
    }

    fun count(tableName: String): Long {
        return dbExecutor.count(tableName)
    }

    fun update(tableName: String, contentValue: ContentValues, whereClauseParams: KeyValues?): Int {
        return dbExecutor.update(tableName, contentValue, whereClauseParams)
    }
}
