package com.selvoro.horizonclient.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.events.storage.EventStore;
import app.events.storage.EventsDao_Impl;
import dbutil.SqliteValidator;
import dbutil.TableInfo;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import migration.Migration;
import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

/**
 * Room database implementation for a schema with a single table, events_table.
 */
public final class HorizonRoomDatabase_Impl extends HorizonRoomDatabase {
    public volatile EventStore eventsDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker h() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only events_table is tracked for invalidation. The two empty maps mean no shadow tables
        // and no view tables.
        return new InvalidationTracker(this, hashMap, hashMap2, "events_table");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper i(DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) carries the schema version. The first hash passed here must equal the value
        // the create step writes into room_master_table, so any schema change needs both updated
        // together.
        return databaseConfiguration.c.a(SupportSQLiteOpenHelper.b_2.a(databaseConfiguration.a).c(databaseConfiguration.b).b(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void a(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.A("CREATE TABLE IF NOT EXISTS `events_table` (`id` TEXT NOT NULL, `events` TEXT NOT NULL, `validated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the identity hash that later opens compare
                // against.
                supportSQLiteDatabase.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6b6fef43b3afe00737abc372da07720')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void b(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The table is dropped before each entry of h_4 gets its b call.
                supportSQLiteDatabase.A("DROP TABLE IF EXISTS `events_table`");
                if (HorizonRoomDatabase_Impl.this.h_4 != null) {
                    int size = HorizonRoomDatabase_Impl.this.h_4.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) HorizonRoomDatabase_Impl.this.h_4.get(i)).b(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void c(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (HorizonRoomDatabase_Impl.this.h_4 != null) {
                    int size = HorizonRoomDatabase_Impl.this.h_4.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) HorizonRoomDatabase_Impl.this.h_4.get(i)).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void d(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Field a is set before y and the h_4 callbacks run, so they all see the opened
                // database.
                HorizonRoomDatabase_Impl.this.a = supportSQLiteDatabase;
                HorizonRoomDatabase_Impl.this.y(supportSQLiteDatabase);
                if (HorizonRoomDatabase_Impl.this.h_4 != null) {
                    int size = HorizonRoomDatabase_Impl.this.h_4.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) HorizonRoomDatabase_Impl.this.h_4.get(i)).c(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void e(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void f(SupportSQLiteDatabase supportSQLiteDatabase) {
                SqliteValidator.postMigrate(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // Column arguments are name, type, not-null, primary-key position, default and
                // origin. Only id has key position 1.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
                hashMap.put("validated", new TableInfo.Column("validated", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("events_table", hashMap, hashSet, hashSet2);
                TableInfo tableInfoA = TableInfo.a(supportSQLiteDatabase, "events_table");
                // On a mismatch the message lists the expected and found table info, which lets
                // Room report which side differs.
                if (tableInfo.equals(tableInfoA)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "events_table(com.selvoro.horizonclient.database.entity.EventsEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
            }
        }, "f6b6fef43b3afe00737abc372da07720", "883dad223ac83964ecad075e41a7cc10")).a());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> k(@NonNull Map<Class<Object>, Object> map) {
        // No migrations are registered, so any version change has no migration path here.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<Object>> q() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> r() {
        HashMap map = new HashMap();
        map.put(EventStore.class, EventsDao_Impl.getRequiredConverters());
        return map;
    }

    @Override // com.selvoro.horizonclient.database.HorizonRoomDatabase
    public EventStore getEventsDao() {
        // Double-checked lazy creation. Because the field is volatile, the unlocked first read
        // sees a fully built instance, and only one EventsDao_Impl is ever made per database.
        EventStore eventStore;
        if (this.eventsDao != null) {
            return this.eventsDao;
        }
        synchronized (this) {
            if (this.eventsDao == null) {
                this.eventsDao = new EventsDao_Impl(this);
            }
            eventStore = this.eventsDao;
        }
        return eventStore;
    }
}
