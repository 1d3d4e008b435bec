/*
 * Abstract Room database whose only accessor returns the IResponseBodyDao.
 */
package com.zero.mediation.db;

import androidx.room.RoomDatabase;

public abstract class BaseDatabse extends RoomDatabase {
    public abstract IResponseBodyDao adResponseBodyDao();
}
