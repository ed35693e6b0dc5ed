/*
 * Loads bonus grid files through the same loader GMap uses. The first test checks the shipped
 * files against the screen and the bonus timing. The other two check parsing and errors on
 * temporary files.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** The bonus files as GMap queues them through GBonusData.bonusAssetLoad. */
public class GBonusDataTest {

	/**
	 * The temporary file is read under the name data/bonus/t.txt, so error messages cite that name
	 * and not the temporary path.
	 */
	private static GBonusData load(String text) throws IOException {
		File file = File.createTempFile("bonus", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return (GBonusData) GBonusData.bonusAssetLoad.load("data/bonus/t.txt", new FileHandle(file));
	}

	@Test
	public void theShippedFilesFitTheBonusTimeAndTheScreen() {
		for (int id = 0; id < 3; id++) {
			File file = new File("src/main/assets/data/bonus/" + id + ".txt");
			GBonusData data = (GBonusData) GBonusData.bonusAssetLoad.load(file.getPath(), new FileHandle(file));
			// A row of cols × cell pixels must fit the 480 px width.
			assertTrue(data.getCols() * data.getCell() <= 480);
			// The plane is back at 2/3 of the screen 4.5 s in and leaves 8 s in: the top row must
			// pass it in between.
			float topRowAtPlane = data.getDelay() + (800 * 2 / 3f + data.getRows() * data.getCell()) / data.getSpeed();
			assertTrue("bonus " + id + " ends at " + topRowAtPlane, topRowAtPlane < 7.5f);
		}
	}

	@Test
	public void rowsKeepTheirCellsAndShortRowsAreEmptyToTheRight() throws IOException {
		// The '#' line and the final blank line are not rows. The trailing spaces do not widen the
		// grid past the four cells of "7..8". A '.' and a cell past a row's end both read as -1.
		GBonusData data = load("# x\nspeed = 300\ndelay = 1\ncell = 40\n[grid]\n.6.\n7..8  \n\n");
		assertEquals(2, data.getRows());
		assertEquals(4, data.getCols());
		assertEquals(-1, data.getModel(0, 0));
		assertEquals(6, data.getModel(0, 1));
		assertEquals(-1, data.getModel(0, 3));
		assertEquals(8, data.getModel(1, 3));
	}

	@Test
	public void aBadCellOrAMissingKeyNamesTheFileAndLine() throws IOException {
		try {
			load("speed = 300\ndelay = 1\ncell = 40\n[grid]\n..\n.5\n");
			fail();
		} catch (GdxRuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("data/bonus/t.txt line 6"));
		}
		try {
			// The delay key is left out.
			load("speed = 300\ncell = 40\n[grid]\n66\n");
			fail();
		} catch (GdxRuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("required"));
		}
	}
}
