/*
 * Declares the Room database type that exposes the exam result DAO.
 */
package com.js.mini.eyeexamapp.roomdb;

import androidx.room.RoomDatabase;

import app.dao.ExamResultDao;

public abstract class ExamRoomDb extends RoomDatabase {
    public abstract ExamResultDao examResultDao();
}
