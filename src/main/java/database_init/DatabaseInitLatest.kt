package database_init

import com.brateno.relaxsleepwell.database.GlennDao

import org.jetbrains.anko.doAsync

/**
 * Seeds the glenn table: PopulateDbAsync runs PopulateDbTask, which
 * replaces every row with the bundled items, on a background thread.
 */
class DatabaseInitLatest {

    companion object {
        fun PopulateDbAsync(glennDao: GlennDao, firstTime: Boolean) {
            DatabaseInitLatest().doAsync(task = PopulateDbTask(glennDao))
        }
    }
}
