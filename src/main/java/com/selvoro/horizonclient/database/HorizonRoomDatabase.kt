/*
 * The Room database whose events DAO HorizonClient wraps in a RoomRepository.
 */
package com.selvoro.horizonclient.database

import androidx.room.RoomDatabase
import app.events.storage.EventStore

abstract class HorizonRoomDatabase : RoomDatabase() {
    abstract fun getEventsDao(): EventStore
}
