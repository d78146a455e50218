/*
 * Implements HorizonRoomDatabase over a single table, events_table. createOpenHelper hands Room a
 * delegate that creates or drops the table, checks the live schema against the expected one, and
 * forwards create, open and destructive-migration events to any registered callbacks. The
 * invalidation tracker watches only events_table. getEventsDao lazily builds one EventsDao_Impl
 * bound to this database and shares it between threads.
 */
package com.selvoro.horizonclient.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.events.storage.EventStore;
import app.events.storage.EventsDao_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HorizonRoomDatabase_Impl extends HorizonRoomDatabase {
    /**
     * volatile, so the double-checked locking in getEventsDao never hands another thread a
     * half-published instance.
     */
    public volatile EventStore eventsDao;

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The two empty maps mean there are no shadow tables and no views, so only events_table
        // changes notify observers.
        return new InvalidationTracker(this, hashMap, hashMap2, "events_table");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) sets schema version 1. The first hash string passed to RoomOpenHelper must
        // equal the value createAllTables writes into room_master_table, or opening an existing
        // file fails the identity check.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // id is a text primary key, and validated is stored as an INTEGER column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`id` TEXT NOT NULL, `events` TEXT NOT NULL, `validated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the same id, so running this again
                // overwrites the row rather than adding another.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6b6fef43b3afe00737abc372da07720')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The table is dropped before each callback gets its onDestructiveMigration call.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `events_table`");
                // mCallbacks is null when no callbacks were registered, so each dispatch loop
                // checks for null first.
                if (HorizonRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = HorizonRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HorizonRoomDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (HorizonRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = HorizonRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HorizonRoomDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so they all
                // see the opened database.
                HorizonRoomDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                HorizonRoomDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (HorizonRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = HorizonRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HorizonRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any full-text-search sync triggers before the migration alters tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // Column arguments are name, type, notNull, primary-key position, default value
                // and origin. id is the only column at key position 1; the others are 0, meaning
                // not part of the key.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
                hashMap.put("validated", new TableInfo.Column("validated", "INTEGER", true, 0, null, 1));
                // The expected table has no foreign keys and no indices, so any that exist in the
                // file make validation fail.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("events_table", hashMap, hashSet, hashSet2);
                // Reads the schema actually on disk. Any difference in columns, types, nullability
                // or keys makes equals false, and the failure message prints both versions.
                TableInfo tableInfoA = TableInfo.read(supportSQLiteDatabase, "events_table");
                if (tableInfo.equals(tableInfoA)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "events_table(com.selvoro.horizonclient.database.entity.EventsEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
            }
        }, "f6b6fef43b3afe00737abc372da07720", "883dad223ac83964ecad075e41a7cc10")).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Tells Room which type converters the DAO type needs, as listed by EventsDao_Impl.
        map.put(EventStore.class, EventsDao_Impl.getRequiredConverters());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls made on the main thread before any database work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped, so endTransaction in finally
            // rolls the delete back.
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `events_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // com.selvoro.horizonclient.database.HorizonRoomDatabase
    public EventStore getEventsDao() {
        EventStore eventStore;
        // Fast path without the lock once the DAO exists.
        if (this.eventsDao != null) {
            return this.eventsDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null create only one
            // instance.
            if (this.eventsDao == null) {
                this.eventsDao = new EventsDao_Impl(this);
            }
            eventStore = this.eventsDao;
        }
        return eventStore;
    }
}
