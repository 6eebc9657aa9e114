/*
 * Builds the level-select overlay: a centred row with one tiled button per world, a world label, a
 * stamp counter and a counter of stars collected over stars possible. The constructor creates
 * every element and passes each to c(), then calls refreshCounters. refreshCounters reads the
 * stamp total from the PlayerStats row with id 0 and the star totals from LevelSelectScene.
 * selectWorld switches button frames and the label text.
 */
package net.misavio.games.maildeliveryboy;

import net.misavio.text.DecimalText;

import org.andengine.b.a.a.a;
import org.andengine.opengl.c.c.b;

/**
 * HUD for the {@link LevelSelectScene}.
 */
public final class LevelSelectHud extends a {
    /**
     * Last stamp total read from PlayerStats by refreshCounters.
     */
    private int stampCount;
    private DecimalText stampsText;
    private org.andengine.c.g.b_2 stampsXLabel;
    private org.andengine.c.g.b_2 worldLabel;
    private org.andengine.c.f.e stampIcon;
    private DecimalText starsText;
    private DecimalText maxStarsText;
    private org.andengine.c.g.b_2 starsSlashLabel;
    private org.andengine.c.f.e starIcon;
    private org.andengine.c.g.b_2 starsXLabel;

    /**
     * One button per world; the index is the zero-based world number used by selectWorld.
     */
    private org.andengine.c.f.f[] worldButtons;

    public LevelSelectHud(CameraFollower camera, LevelSelectScene levelSelect, GameTextures gameTextures, int worldCount,
                          DatabaseHelper databaseHelper, org.andengine.opengl.d.e vbo) {

        float buttonSpacing = 10.0F;
        org.andengine.opengl.c.c.f menuTextureRegion = gameTextures.getTiledTexture(9);
        // Total row span is worldCount buttons plus only the gaps between them, so one spacing is
        // subtracted; e.g. 3 worlds with j() of 80 gives 3 × 90 − 10 = 260.
        float buttonsWidth = worldCount * (buttonSpacing + menuTextureRegion.j()) - buttonSpacing;
        this.worldButtons = new org.andengine.c.f.f[worldCount];
        for (int i = 0; i < this.worldButtons.length; i++) {

            // Starts the row so it is centred on cameraWidth / 2. Button i is offset by i × (10 +
            // j()).
            float rowStartX = MainActivity.cameraWidth / 2.0F - buttonsWidth / 2.0F;
            this.worldButtons[i] = new org.andengine.c.f.f(rowStartX + (buttonSpacing +
                    menuTextureRegion.j()) * i, 452.0F, menuTextureRegion, vbo);
            this.c(this.worldButtons[i]);
        }

        this.worldLabel = new org.andengine.c.g.b_2(MainActivity.cameraWidth / 2.0F, 5.0F,
                FontManager.fontMediumWhite, "World " + levelSelect.getCurrentLevelData().worldNumber, 20,
                new org.andengine.c.g.c(org.andengine.e.a_2.LEFT), vbo);
        // Shifts the label left from the screen middle by half its own j_(), the same centring as
        // the button row; this can only run once the label exists.
        this.worldLabel.d(MainActivity.cameraWidth / 2.0F - this.worldLabel.j_() / 2.0F);
        this.c(worldLabel);
        this.stampsText = new DecimalText(100.0F, 5.0F, FontManager.fontMediumWhite, 20, new org.andengine.c.g.c(
                org.andengine.e.a_2.LEFT), vbo);
        this.stampsText.setDecimalPlaces(0);
        // stampCount is still the default 0 here; the stored total is loaded by refreshCounters at
        // the end of the constructor.
        this.stampsText.updateValue(this.stampCount);

        this.stampsXLabel = new org.andengine.c.g.b_2(69.0F, 5.0F, FontManager.fontMediumWhite, "x", 20,
                new org.andengine.c.g.c(org.andengine.e.a_2.LEFT), vbo);

        b tmpTextureRegion = gameTextures.getTexture(20);
        this.stampIcon = new org.andengine.c.f.e(24.0F, 5.0F, tmpTextureRegion.b() * 0.6F,
                tmpTextureRegion.c() * 0.6F, tmpTextureRegion, vbo);

        tmpTextureRegion = gameTextures.getTexture(11);

        // The star group is placed leftward from camera.j(): icon at −230, x at −170, collected
        // count at −145, slash at −90 and the right-aligned maximum at −20.
        this.starIcon = new org.andengine.c.f.e(camera.j() - 230.0F, 5.0F, tmpTextureRegion.b(),
                tmpTextureRegion.c(), tmpTextureRegion, vbo);

        this.starsXLabel = new org.andengine.c.g.b_2(camera.j() - 170.0F, 5.0F,
                FontManager.fontMediumWhite, "x", 2, new org.andengine.c.g.c(org.andengine.e.a_2.LEFT), vbo);

        this.starsText = new DecimalText(camera.j() - 145.0F, 5.0F, FontManager.fontMediumWhite,
                4, new org.andengine.c.g.c(org.andengine.e.a_2.LEFT), vbo);
        this.starsText.setDecimalPlaces(0);
        this.starsText.updateValue(levelSelect.getTotalStars());

        this.starsSlashLabel = new org.andengine.c.g.b_2(camera.j() - 90.0F, 5.0F, FontManager.fontMediumWhite,
                "/", 2, new org.andengine.c.g.c(org.andengine.e.a_2.RIGHT), vbo);

        this.maxStarsText = new DecimalText(camera.j() - 20.0F, 5.0F, FontManager.fontMediumWhite, 4, new org.andengine.c.g.c(
                org.andengine.e.a_2.RIGHT), vbo);
        this.maxStarsText.setDecimalPlaces(0);
        this.maxStarsText.updateValue(levelSelect.getMaxStars());

        this.c(this.stampIcon);
        this.c(this.stampsXLabel);
        this.c(this.stampsText);
        this.c(this.starIcon);
        this.c(this.starsXLabel);
        this.c(this.starsText);
        this.c(this.starsSlashLabel);
        this.c(this.maxStarsText);
        this.refreshCounters(databaseHelper, levelSelect);
    }

    /**
     * Set the corresponding world button to be visually selected.
     */
    public final void selectWorld(int worldNumber) {
        // worldNumber is zero-based: the matching button gets frame 1, all others frame 0, and the
        // label shows worldNumber + 1. A value outside the array leaves every button at frame 0
        // but still updates the label.
        for (int i = 0; i < this.worldButtons.length; i++) {
            org.andengine.c.f.f currentWorldButton = this.worldButtons[i];

            if (i == worldNumber) {
                currentWorldButton.a(1);
            } else {
                currentWorldButton.a(0);
            }
        }

        this.worldLabel.a("World " + (worldNumber + 1));
    }

    public final void refreshCounters(DatabaseHelper databaseHelper, LevelSelectScene levelSelect) {
        // Relies on a PlayerStats row with id 0. Stars are the sum of numStars over all levels
        // against three per level, e.g. 10 levels give a maximum of 30.
        PlayerStats stats = (PlayerStats) databaseHelper.getPlayerStatsDao().queryForId(0);
        this.stampCount = stats.numStamps;
        this.stampsText.updateValue(this.stampCount);
        this.starsText.updateValue(levelSelect.getTotalStars());
        this.maxStarsText.updateValue(levelSelect.getMaxStars());
    }
}
