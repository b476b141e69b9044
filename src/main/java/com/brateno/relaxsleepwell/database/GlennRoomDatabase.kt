/*
 * Builds one shared Room database named glenn and hands it out. It holds the Glenn entity at
 * schema version 1, with glenDao as its only DAO. getDatabase creates the instance on first use,
 * and every later call returns the same object.
 */
package com.brateno.relaxsleepwell.database

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.migration.Migration
import android.content.Context

import database_init.DatabaseInitLatest

@Database(entities = [Glenn::class], version = 1)
abstract class GlennRoomDatabase: RoomDatabase() {

    abstract fun glenDao(): GlennDao

    companion object {

        @Volatile
        private var INSTANCE: GlennRoomDatabase? = null

        /**
         * INSTANCE is checked again inside the lock, so if two threads both saw null, only one
         * database is built. The application context is used so that the singleton keeps no
         * activity alive.
         */
        internal fun getDatabase(context: Context): GlennRoomDatabase? {
            if (INSTANCE == null) {
                synchronized(DatabaseInitLatest::class) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                            GlennRoomDatabase::class.java, "glenn")
                            .fallbackToDestructiveMigration()
                            .addCallback(sRoomDatabaseCallback)
                            .addMigrations(mMigrate)
                            .build()
                    }
                }
            }
            // Declared nullable, but after the block above it is always set, since build either
            // returns or throws.
            return INSTANCE
        }

        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }

         internal val mMigrate = object : Migration(1, 2) { override fun migrate(database: SupportSQLiteDatabase) { } }

        internal val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `Fruit` (`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))")
            }
        }

        internal val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Book " + " ADD COLUMN pub_year INTEGER")
            }
        }

        private fun addNewColumn(tableName: String, columnName: String, columnType: String, isNotNull: Boolean): String {
            return ("ALTER TABLE '"
                    + tableName
                    + "' ADD COLUMN '"
                    + columnName
                    + "' "
                    + columnType
                    + "  "
                    + if (isNotNull) "not Null default(0)" else "")
        }

    }

}
