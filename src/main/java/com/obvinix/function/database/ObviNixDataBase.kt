/*
 * Defines the Room database over HistoryData and hands out one shared instance, built lazily on
 * the first getInstance call behind a double-checked lock; databases still at version 2 are
 * brought to version 5 by adding one column.
 */
package com.obvinix.function.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvinix.function.beans.HistoryData
import unnamed.HistoryDao

@Database(entities = [HistoryData::class], version = 5, exportSchema = false)
abstract class ObviNixDataBase : RoomDatabase() {

    abstract fun historyDao(): HistoryDao

    companion object {
        private val lock = Any()
        /**
         * Volatile makes a database assigned inside the lock visible to threads doing the unlocked
         * first check.
         */
        @Volatile
        private var database: ObviNixDataBase? = null
        fun getInstance(context: Context): ObviNixDataBase {
            if (database == null) {
                synchronized(lock){
                    // Checked again under the lock so two callers that both saw null build only
                    // one database.
                    if (database == null) {
                        database = buildDatabase(context)
                    }
                }
            }
            return database!!
        }

        fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, ObviNixDataBase::class.java, "repair_db.db")
                .addMigrations(MIGRATION_2_5)
                .build()


        private val MIGRATION_2_5: Migration = object : Migration(2, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE HistoryData ADD COLUMN `tumbfilePath` TEXT")
            }
        }
    }
}
