package core.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.privacy.model.SdkInstance

/**
 * Method: To check if field exists or not.
 */
internal fun columnExists(sdkInstance: SdkInstance, database: SQLiteDatabase, tableName: String, columnName: String): Boolean {
    sdkInstance.logger.log { "Core_DatabaseUtils isFieldExists() : TableName: $tableName, Field Name: $columnName" }

    val columnCursor = database.rawQuery("PRAGMA table_info($tableName)", null)
    val columnNames = ArrayList<String>()

    try {
        if (!columnCursor.moveToFirst()) {
            sdkInstance.logger.log { "Core_DatabaseUtils isFieldExists() : No info found for table." }
            return false
        }
        do {
            val columnIndex = columnCursor.getColumnIndex("name")
            if (columnIndex != -1) {
                columnCursor.getString(columnIndex).let { columnNames.add(it) }
            }
        } while (columnCursor.moveToNext())

    } catch (e: Throwable) {
        sdkInstance.logger.log(1, e) { "Core_DatabaseUtils isFieldExists() : " }
    } finally {
        columnCursor.close()
    }
    // If reading fails partway, only names read before the error are checked. The match is exact
    // and case-sensitive.
    return columnNames.contains(columnName)
}

/**
 * On this method we are querying master table. If sql table exist, it will return that rows count > 0
 * If rows count = 0, that means this table does not exist.
 */
internal fun tableExists(database: SQLiteDatabase, tableName: String): Boolean {
    var cursor: Cursor? = null
    try {
        val query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?"

        cursor = database.rawQuery(query, arrayOf(tableName))
        // Indexes and triggers carry their table's tbl_name too, so any matching entry counts.
        if (cursor != null && cursor.count > 0) {
            return true
        }
    } finally {
        cursor?.close()
    }
    return false
}
