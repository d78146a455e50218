/*
 * Stores event records in events_table through Room: saveEvents writes a batch in one transaction,
 * loadEvents reads every row back, and deleteEvents removes rows by id. A record's validated flag
 * is kept as 1 or 0.
 */
package app.events.storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import events.EventRecord

/**
 * The Room DAO of events_table, as Room's generated DAOs do it.
 */
class EventsDao_Impl(private val db: RoomDatabase) : EventStore {

    private val insertionAdapter = object : EntityInsertionAdapter<EventRecord>(db) {
        // OR REPLACE makes a record whose id is already stored overwrite that row instead of
        // failing.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `events_table` (`id`,`events`,`validated`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: EventRecord) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.events)
            statement.bindLong(3, if (entity.validated) 1 else 0)
        }
    }

    override suspend fun loadEvents(): List<EventRecord> {
        val query = RoomSQLiteQuery.acquire("SELECT `id`, `events`, `validated` FROM `events_table`", 0)
        val cursor = query(db, query, false, null)
        try {
            val records = ArrayList<EventRecord>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns are read by position, matching the SELECT order: id, events, validated;
                // any nonzero validated reads as true.
                records.add(EventRecord(cursor.getString(0), cursor.getString(1), cursor.getInt(2) != 0))
            }
            return records
        } finally {
            cursor.close()
            // Returns the query to Room's pool once the cursor is closed.
            query.release()
        }
    }

    override suspend fun saveEvents(events: List<EventRecord>) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the whole batch back.
            insertionAdapter.insert(events)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override suspend fun deleteEvents(ids: List<String>) {
        // An empty list returns without touching the database.
        if (ids.isEmpty()) return
        db.assertNotSuspendingTransaction()
        val sql = newStringBuilder().append("DELETE FROM `events_table` WHERE `id` IN (")
        // Three ids give IN (?,?,?), bound below at indices 1 to 3.
        appendPlaceholders(sql, ids.size)
        val statement = db.compileStatement(sql.append(")").toString())
        ids.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
