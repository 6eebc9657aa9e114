/*
 * Holds one level's description and the player's progress for ORMLite's level_data table. Only
 * levelID, highscore, numStars and unlocked carry DatabaseField, and levelID is the id field.
 */
package net.misavio.games.maildeliveryboy;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "level_data")
public class LevelData {
	@DatabaseField(id = true)
	public String levelID;
	public String name;
	public String prev;
	public String next;
	public String filename;
	public int levelNumber;
	public int worldNumber;
	public int threeLetterTime;
	public int twoLetterTime;
	@DatabaseField(canBeNull = true)
	public int highscore;
	@DatabaseField
	public int numStars;
	@DatabaseField
	public boolean unlocked = false;
}
