/*
 * Opens the SQLite file bounce.db through OrmLite, creates the LevelData and PlayerStats tables,
 * and hands out cached DAOs for both. A fresh install gets both tables plus one PlayerStats row
 * with id 0, while an upgrade from version 1 or lower adds only the PlayerStats table and that
 * same row. Any SQLException is logged and rethrown unchecked, so a failed create or upgrade
 * propagates to whatever opened the database.
 */
package net.misavio.games.maildeliveryboy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

// Database Housekeeping
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	// name of the database file
	private static final String databaseName = "bounce.db";
	// any time you make changes to your database objects, you may have to increase the database version
	private static final int databaseVersion = 2;

	// the DAO objects used to access the tables
	private RuntimeExceptionDao levelDataDao = null;
	private RuntimeExceptionDao playerStatsDao = null;

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	} // DatabaseHelper

	/**
	 * Created on the first call and cached, so a second call returns the same DAO.
	 */
	public RuntimeExceptionDao getLevelDataDao() {
		if(levelDataDao == null)
			levelDataDao = getRuntimeExceptionDao(LevelData.class);
		return levelDataDao;
	} // getLevelDataDao

	public RuntimeExceptionDao getPlayerStatsDao() {
		if(playerStatsDao == null)
			playerStatsDao = getRuntimeExceptionDao(PlayerStats.class);
		return playerStatsDao;
	} // getPlayerStatsDao

	@Override
	public void onCreate(SQLiteDatabase database,ConnectionSource connectionSource) {
		try {
			Log.i(DatabaseHelper.class.getName() , "onCreate");
			TableUtils.createTable(connectionSource  , LevelData.class);
			TableUtils.createTable(connectionSource , PlayerStats.class);

			PlayerStats stats = new PlayerStats();
			stats.id = 0;
			// Goes through the lazy getter, so the DAO is built here if nothing has requested it
			// yet.
			getPlayerStatsDao().create(stats);
		} catch(SQLException e) {
			Log.e(DatabaseHelper.class.getName() , "Can't create database" , e);
			// onCreate declares no checked exception, so the SQLException is wrapped to leave the
			// method.
			throw new RuntimeException(e);
		} // catch
	} // onCreate

	@Override
	public void onUpgrade(SQLiteDatabase database,ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Log.i(DatabaseHelper.class.getName() , "onUpgrade from: v" + oldVersion + " to: v" + newVersion);
		// A version 1 database upgraded to 2 gains the table and row, while upgrades starting from
		// 2 skip this block.
		if(oldVersion <= 1) {
			try {
				TableUtils.createTable(connectionSource , PlayerStats.class);
				PlayerStats stats = new PlayerStats();
				stats.id = 0;
				getPlayerStatsDao().create(stats);
			} catch(SQLException e) {
				Log.e(DatabaseHelper.class.getName() , "Can't upgrade database from v" + oldVersion + " to v" + newVersion ,
						e);
				throw new RuntimeException(e);
			} // catch
		} // if
	} // onUpgrade
} // DatabaseHelper
