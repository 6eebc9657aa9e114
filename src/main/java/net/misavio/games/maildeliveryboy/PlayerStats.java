/*
 * Maps the player_stats table, which DatabaseHelper fills with one row, id 0, holding numStamps.
 */
package net.misavio.games.maildeliveryboy;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "player_stats")
public class PlayerStats {
    @DatabaseField(id = true)
	public int id; // One and only one

	@DatabaseField
	public int numStamps;

} // PlayerStats
