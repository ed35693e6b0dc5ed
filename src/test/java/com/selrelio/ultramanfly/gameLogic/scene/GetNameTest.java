/*
 * Checks that both name methods of GetName yield only names the nickname dialog accepts, calling
 * each one 2000 times.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The nickname dialog takes only 1 to 11 characters of [0-9A-Za-z]. */
public class GetNameTest {

	@Test
	public void everyNameIsOneTheNicknameDialogAccepts() {
		for (int i = 0; i < 2000; i++) {
			String suggested = GetName.getName();
			String generated = GetName.generateName();
			assertTrue(suggested, suggested.matches("[0-9A-Za-z]{1,11}"));
			assertTrue(generated, generated.matches("[0-9A-Za-z]{1,11}"));
		}
	}
}
