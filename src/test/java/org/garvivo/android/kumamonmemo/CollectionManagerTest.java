/*
 * Robolectric tests of CollectionManager's draw and unlock rules against a real PrefsStore. They
 * cover the guaranteed hit after ten straight misses, the cap on the loss counter, and the
 * one-time conversion of stored points into unlocks. The manager is a singleton shared by all
 * tests, so each test reloads it from the store before changing anything. setUp only initialises
 * the store.
 */
package org.garvivo.android.kumamonmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.garvivo.android.kumamonmemo.common.PrefsStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest
{
	private PrefsStore store;
	private CollectionManager manager;

	@Before
	public void setUp()
	{
		PrefsStore.getInstance().init(RuntimeEnvironment.getApplication());
		store = PrefsStore.getInstance();
		manager = CollectionManager.getInstance();
	}

	/**
	 * Unlocks every entry of all three kinds, so a draw has nothing left to give unless a test
	 * locks some entries again.
	 */
	private void unlockAll()
	{
		for (int i=0; i<CollectionManager.memoThumbResIds.length; i++)
			manager.setMemoUnlocked(i, true);
		for (int i=0; i<CollectionManager.pesoResIds.length; i++)
			manager.setCharacterUnlocked(i, true);
		for (int i=0; i<CollectionManager.itemResIds.length; i++)
			manager.setItemUnlocked(i, true);
	}

	@Test
	public void drawAfterTenLossesHitsResetsStreakAndKeepsTheUnlock()
	{
		// Index 0 of each kind is the only locked entry, and no roll reaches it: only the
		// guarantee can give it.
		manager.load();
		unlockAll();
		manager.setMemoUnlocked(0, false);
		manager.setCharacterUnlocked(0, false);
		manager.setItemUnlocked(0, false);
		// A streak of ten misses forces the next draw to hit.
		store.setContinuouslyLose(10);

		CollectionManager.DrawResult result = manager.drawCard();

		assertTrue(result.hit);
		assertEquals(0, result.index);
		assertEquals(0, store.getContinuouslyLose());
		// Reloading from the store shows that the unlock was saved, not only held in memory.
		manager.load();
		if (result.type == 1)
			assertTrue(manager.isMemoUnlocked(result.index));
		else if (result.type == 2)
			assertTrue(manager.isCharacterUnlocked(result.index));
		else
			assertTrue(manager.isItemUnlocked(result.index));
	}

	@Test
	public void drawWithEverythingUnlockedMissesAndStreakStopsAtTen()
	{
		manager.load();
		unlockAll();

		for (int i=1; i<=12; i++)
		{
			assertFalse(manager.drawCard().hit);
			// The counter rises by one per miss and stops at 10, so draws 11 and 12 still read 10.
			assertEquals(Math.min(i, 10), store.getContinuouslyLose());
		}
		assertTrue(manager.isAllUnlocked());
	}

	@Test
	public void pointConversionUnlocksByPointsOnlyOnce()
	{
		// With 250 points, the load unlocks memos 0 to 7, characters 0 to 8 and items 0 to 9.
		store.putIntPref("pref_key_metaps_point", 250);
		manager.load();

		for (int i=0; i<CollectionManager.memoThumbResIds.length; i++)
			assertEquals("memo " + i, i <= 7, manager.isMemoUnlocked(i));
		for (int i=0; i<CollectionManager.pesoResIds.length; i++)
			assertEquals("character " + i, i <= 8, manager.isCharacterUnlocked(i));
		for (int i=0; i<CollectionManager.itemResIds.length; i++)
			assertEquals("item " + i, i <= 9, manager.isItemUnlocked(i));

		// A larger balance on a second load unlocks nothing new, which shows the conversion runs
		// only once.
		store.putIntPref("pref_key_metaps_point", 1000);
		manager.load();
		assertFalse(manager.isMemoUnlocked(8));
		assertFalse(manager.isCharacterUnlocked(9));
		assertFalse(manager.isItemUnlocked(10));
	}
}
