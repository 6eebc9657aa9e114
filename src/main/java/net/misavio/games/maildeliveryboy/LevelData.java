package net.misavio.games.maildeliveryboy;

import com.j256.ormlite.c.d;
import com.j256.ormlite.h.a;

@a(tableName = "level_data")
public class LevelData {
	@d(id = true)
	public String levelID;
	public String name;
	public String prev;
	public String next;
	public String filename;
	public int levelNumber;
	public int worldNumber;
	public int threeLetterTime;
	public int twoLetterTime;
	@d(canBeNull = true)
	public int highscore;
	@d
	public int numStars;
	@d
	public boolean unlocked = false;
}
