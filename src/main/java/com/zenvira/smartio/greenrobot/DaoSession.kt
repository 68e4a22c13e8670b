package com.zenvira.smartio.greenrobot

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The older version's database ("smartio-db") and its DAO. */
class DaoSession(context: Context) : SQLiteOpenHelper(context, "smartio-db", null, 1) {

    private val applicationDao = GRApplicationDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE GR_APPLICATION (_id INTEGER PRIMARY KEY AUTOINCREMENT, APP_NAME TEXT, PKG_NAME TEXT, INSTALLED INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun getGRApplicationDao() = applicationDao
}

/** The stored apps of [GRApplication]. */
class GRApplicationDao(private val helper: SQLiteOpenHelper) {

    fun loadAll(): MutableList<GRApplication> =
        helper.readableDatabase.query("GR_APPLICATION", arrayOf("APP_NAME", "PKG_NAME", "INSTALLED"), null, null, null, null, "_id").use { c ->
            MutableList(c.count) { c.moveToNext(); GRApplication(c.getString(0), c.getString(1), c.getInt(2) != 0) }
        }

    fun deleteAll() {
        helper.writableDatabase.delete("GR_APPLICATION", null, null)
    }

    fun countInstalled(): Long =
        android.database.DatabaseUtils.queryNumEntries(helper.readableDatabase, "GR_APPLICATION", "INSTALLED = ?", arrayOf("1"))

}
