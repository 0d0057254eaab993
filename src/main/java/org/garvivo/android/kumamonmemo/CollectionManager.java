/*
 * Keeps the unlock state of three card collections (memos, characters, items), restores it from
 * PrefsStore, and hands out new cards at random. load() must run first: it fills the per-index
 * state arrays that every getter, setter and drawCard() reads. drawCard() picks a kind, rolls an
 * index with that kind's roll method, and unlocks the card if it was still locked. It also keeps a
 * miss counter in PrefsStore, and once that counter reaches 10 it falls back to the pickUnowned
 * methods. Unlock flags are saved to preferences; shown flags live only in memory.
 */
package org.garvivo.android.kumamonmemo;

import java.util.ArrayList;
import java.util.List;
import org.garvivo.android.kumamonmemo.common.PrefsStore;

public class CollectionManager {

	/**
	 * The four memo arrays (memoBackResIds, memoThumbResIds, memoPrefKeys, memoUnlockDefaults) are
	 * parallel, with 30 entries each and one memo per index, so any memo added or removed must
	 * change all four at the same position.
	 */
	public static final int[] memoBackResIds = 
		{
			R.drawable.memo_back01, R.drawable.memo_back02, R.drawable.memo_back03, R.drawable.memo_back04,
			R.drawable.memo_back05, R.drawable.memo_back06, R.drawable.memo_back07, R.drawable.memo_back08,
			R.drawable.memo_back09, R.drawable.memo_back10, R.drawable.memo_back11, R.drawable.memo_back12,
			R.drawable.memo_back13, R.drawable.memo_back14, R.drawable.memo_back15, R.drawable.memo_back16,
			R.drawable.memo_back17, R.drawable.memo_back18, R.drawable.memo_back19, R.drawable.memo_back20,
			R.drawable.memo_back21, R.drawable.memo_back22, R.drawable.memo_back23, R.drawable.memo_back24,
			R.drawable.memo_back25, R.drawable.memo_back26, R.drawable.memo_back27, R.drawable.memo_back28,
			R.drawable.memo_back29, R.drawable.memo_back30,
		};
			
	public static final int[] memoThumbResIds = 
		{
			R.drawable.memo_back01_thumb, R.drawable.memo_back02_thumb, R.drawable.memo_back03_thumb, R.drawable.memo_back04_thumb,
			R.drawable.memo_back05_thumb, R.drawable.memo_back06_thumb, R.drawable.memo_back07_thumb, R.drawable.memo_back08_thumb,
			R.drawable.memo_back09_thumb, R.drawable.memo_back10_thumb, R.drawable.memo_back11_thumb, R.drawable.memo_back12_thumb,
			R.drawable.memo_back13_thumb, R.drawable.memo_back14_thumb, R.drawable.memo_back15_thumb, R.drawable.memo_back16_thumb,
			R.drawable.memo_back17_thumb, R.drawable.memo_back18_thumb, R.drawable.memo_back19_thumb, R.drawable.memo_back20_thumb,
			R.drawable.memo_back21_thumb, R.drawable.memo_back22_thumb, R.drawable.memo_back23_thumb, R.drawable.memo_back24_thumb,
			R.drawable.memo_back25_thumb, R.drawable.memo_back26_thumb, R.drawable.memo_back27_thumb, R.drawable.memo_back28_thumb,
			R.drawable.memo_back29_thumb, R.drawable.memo_back30_thumb,
		};

	/**
	 * Preference key for each memo's unlock flag; setMemoUnlocked writes it and load() reads it
	 * back.
	 */
	private static final String[] memoPrefKeys = 
		{
			"pref_sticky_enable01", "pref_sticky_enable02", "pref_sticky_enable03", "pref_sticky_enable04", "pref_sticky_enable05",
			"pref_sticky_enable06", "pref_sticky_enable07", "pref_sticky_enable08", "pref_sticky_enable09", "pref_sticky_enable10",
			"pref_sticky_enable11", "pref_sticky_enable12", "pref_sticky_enable13", "pref_sticky_enable14", "pref_sticky_enable15",
			"pref_sticky_enable16", "pref_sticky_enable17", "pref_sticky_enable18", "pref_sticky_enable19", "pref_sticky_enable20",
			"pref_sticky_enable21", "pref_sticky_enable22", "pref_sticky_enable23", "pref_sticky_enable24", "pref_sticky_enable25",
			"pref_sticky_enable26", "pref_sticky_enable27", "pref_sticky_enable28", "pref_sticky_enable29", "pref_sticky_enable30",
		};
	
	/**
	 * Used only when no stored value exists for the key. Indices 0-5 start unlocked, and rollMemo
	 * can only return 6-29, which are exactly the indices that start locked.
	 */
	private static final boolean[] memoUnlockDefaults = 
		{ 
			true,	true,	true,	true,	true,
			true, 	false, 	false, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
		};
	
	/**
	 * Character arrays are parallel by index: pesoResIds, pesoThumbResIds, notificationResIds,
	 * characterPrefKeys and characterUnlockDefaults, 20 entries each. characterStates is sized
	 * from pesoResIds.
	 */
	public static final int[] pesoResIds = 
		{
			R.drawable.peso01, R.drawable.peso02, R.drawable.peso03, R.drawable.peso04,
			R.drawable.peso05, R.drawable.peso06, R.drawable.peso07, R.drawable.peso08,
			R.drawable.peso09, R.drawable.peso10, R.drawable.peso11, R.drawable.peso12,
			R.drawable.peso13, R.drawable.peso14, R.drawable.peso15, R.drawable.peso16,
			R.drawable.peso17, R.drawable.peso18, R.drawable.peso19, R.drawable.peso20,
		};
	
	public static final int[] pesoThumbResIds = 
		{
			R.drawable.peso_thumb_01, R.drawable.peso_thumb_02, R.drawable.peso_thumb_03, R.drawable.peso_thumb_04,
			R.drawable.peso_thumb_05, R.drawable.peso_thumb_06, R.drawable.peso_thumb_07, R.drawable.peso_thumb_08,
			R.drawable.peso_thumb_09, R.drawable.peso_thumb_10, R.drawable.peso_thumb_11, R.drawable.peso_thumb_12,
			R.drawable.peso_thumb_13, R.drawable.peso_thumb_14, R.drawable.peso_thumb_15, R.drawable.peso_thumb_16,
			R.drawable.peso_thumb_17, R.drawable.peso_thumb_18, R.drawable.peso_thumb_19, R.drawable.peso_thumb_20,
		};
	
	public static final int[] notificationResIds = 
		{
			R.drawable.notification_01, R.drawable.notification_02, R.drawable.notification_03, R.drawable.notification_04,
			R.drawable.notification_05, R.drawable.notification_06, R.drawable.notification_07, R.drawable.notification_08,
			R.drawable.notification_09, R.drawable.notification_10, R.drawable.notification_11, R.drawable.notification_12,
			R.drawable.notification_13, R.drawable.notification_14, R.drawable.notification_15, R.drawable.notification_16,
			R.drawable.notification_17, R.drawable.notification_18, R.drawable.notification_19, R.drawable.notification_20,
		};


	private static final String[] characterPrefKeys = 
		{
			"pref_character_enable01", "pref_character_enable02", "pref_character_enable03", "pref_character_enable04", 
			"pref_character_enable05", "pref_character_enable06", "pref_character_enable07", "pref_character_enable08", 
			"pref_character_enable09", "pref_character_enable10", "pref_character_enable11", "pref_character_enable12", 
			"pref_character_enable13", "pref_character_enable14", "pref_character_enable15", "pref_character_enable16", 
			"pref_character_enable17", "pref_character_enable18", "pref_character_enable19", "pref_character_enable20", 
		};
	
	/**
	 * Indices 0-6 start unlocked; rollCharacter returns only 7-19.
	 */
	private static final boolean[] characterUnlockDefaults = 
		{ 
			true,	true,	true,	true,	true,
			true, 	true, 	false, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
		};
	
	
	/**
	 * Item arrays are parallel by index: itemResIds, itemThumbResIds, itemPrefKeys and
	 * itemUnlockDefaults, 20 entries each.
	 */
	public static final int[] itemResIds = 
		{
			R.drawable.item_01, R.drawable.item_02, R.drawable.item_03, R.drawable.item_04,
			R.drawable.item_05, R.drawable.item_06, R.drawable.item_07, R.drawable.item_08,
			R.drawable.item_09, R.drawable.item_10, R.drawable.item_11, R.drawable.item_12,
			R.drawable.item_13, R.drawable.item_14, R.drawable.item_15, R.drawable.item_16,
			R.drawable.item_17, R.drawable.item_18, R.drawable.item_19, R.drawable.item_20,
		};
	
	public static final int[] itemThumbResIds = 
		{
			R.drawable.item_01_thumb, R.drawable.item_02_thumb, R.drawable.item_03_thumb, R.drawable.item_04_thumb,
			R.drawable.item_05_thumb, R.drawable.item_06_thumb, R.drawable.item_07_thumb, R.drawable.item_08_thumb,
			R.drawable.item_09_thumb, R.drawable.item_10_thumb, R.drawable.item_11_thumb, R.drawable.item_12_thumb,
			R.drawable.item_13_thumb, R.drawable.item_14_thumb, R.drawable.item_15_thumb, R.drawable.item_16_thumb,
			R.drawable.item_17_thumb, R.drawable.item_18_thumb, R.drawable.item_19_thumb, R.drawable.item_20_thumb,
		};
	private static final String[] itemPrefKeys = 
		{
			"pref_item_enable01", "pref_item_enable02", "pref_item_enable03", "pref_item_enable04", 
			"pref_item_enable05", "pref_item_enable06", "pref_item_enable07", "pref_item_enable08", 
			"pref_item_enable09", "pref_item_enable10", "pref_item_enable11", "pref_item_enable12", 
			"pref_item_enable13", "pref_item_enable14", "pref_item_enable15", "pref_item_enable16", 
			"pref_item_enable17", "pref_item_enable18", "pref_item_enable19", "pref_item_enable20", 
		};
	
	/**
	 * Indices 0-7 start unlocked; rollItem returns only 8-19.
	 */
	private static final boolean[] itemUnlockDefaults = 
		{ 
			true,	true,	true,	true,	true,
			true, 	true, 	true, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
			false, 	false, 	false, 	false, 	false,
		};
	
	/**
	 * Per-card state shared by all three state classes. unlocked mirrors the saved preference.
	 * shown is set only in memory when a draw grants the card, and load() clears it because it
	 * creates new objects.
	 */
	private static class CharacterState
	{
		public int resId = 0;
		public boolean unlocked = false;
		public boolean shown = false;
	}

	private static class MemoState
	{
		public int resId = 0;
		public boolean unlocked = false;
		public boolean shown = false;
	}
	
	private static class ItemState
	{
		public int resId = 0;
		public boolean unlocked = false;
		public boolean shown = false;
	}
	
	protected CollectionManager()
	{
	}
	
	/**
	 * Created eagerly. The state arrays below hold nulls until load() fills them, so any getter,
	 * setter or drawCard() called before load() throws NullPointerException.
	 */
	private static CollectionManager instance = new CollectionManager();
	public static synchronized CollectionManager getInstance()
	{
		return instance;
	}
	
	/**
	 * Array sizes come from the resource tables, so the loops in load() and isAllUnlocked cover
	 * every slot.
	 */
	private MemoState[] memoStates = new MemoState[memoThumbResIds.length];
	private CharacterState[] characterStates = new CharacterState[pesoResIds.length];
	private ItemState[] itemStates = new ItemState[itemResIds.length];
	
	// each band of 10 in the roll maps to one index; anything above the last band is a miss
	private int rollCharacter()
	{
		int maxRollValue = 230;
		
		// Math.random()*230 truncates to 0..229. The value 0..10 gives 7, and each further band of
		// ten gives one index higher, so 57 returns 12. Values 131..229 return -1, which means 99
		// of 230 outcomes miss.
		int rollValue = (int)(Math.random() * maxRollValue);
		if (rollValue <= 10) return 7;
		if (rollValue <= 20) return 8;
		if (rollValue <= 30) return 9;
		if (rollValue <= 40) return 10;
		if (rollValue <= 50) return 11;
		if (rollValue <= 60) return 12;
		if (rollValue <= 70) return 13;
		if (rollValue <= 80) return 14;
		if (rollValue <= 90) return 15;
		if (rollValue <= 100) return 16;
		if (rollValue <= 110) return 17;
		if (rollValue <= 120) return 18;
		if (rollValue <= 130) return 19;
		
		return -1;
	}
	
	private static final int KIND_CHARACTER = 2;
	/**
	 * Gathers the index of every locked character and picks one uniformly. For example, with
	 * locked indices {9, 14}, count is 2 and Math.random()*2 truncates to 0 or 1. Returns -1 when
	 * everything is unlocked. drawCard calls it only on the forced path after repeated misses.
	 */
	private int pickUnownedCharacter()
	{
		int count = 0;
		
		List<Integer> indexList = new ArrayList<Integer>();
		for (int i=0; i<characterStates.length; i++)
		{
			if(!characterStates[i].unlocked)
			{
				indexList.add(Integer.valueOf(i));
				++count;
			}
		}
		
		if (count == 0)
			return -1;
		
		int index = (int)(Math.random() * count);
		
		return indexList.get(index).intValue();
	}

	private int rollItem()
	{
		int maxRollValue = 220;
		
		// Values 0..219: 0..10 gives 8, and each later band of ten goes one higher up to 19 at
		// 120. Values 121..219 return -1, so 99 of 220 outcomes miss.
		int rollValue = (int)(Math.random() * maxRollValue);
		if (rollValue <= 10) return 8;
		if (rollValue <= 20) return 9;
		if (rollValue <= 30) return 10;
		if (rollValue <= 40) return 11;
		if (rollValue <= 50) return 12;
		if (rollValue <= 60) return 13;
		if (rollValue <= 70) return 14;
		if (rollValue <= 80) return 15;
		if (rollValue <= 90) return 16;
		if (rollValue <= 100) return 17;
		if (rollValue <= 110) return 18;
		if (rollValue <= 120) return 19;
		
		return -1;
	}

	private static final int KIND_ITEM = 3;
	/**
	 * Same uniform pick as pickUnownedCharacter, over itemStates.
	 */
	private int pickUnownedItem()
	{
		int count = 0;
		
		List<Integer> indexList = new ArrayList<Integer>();
		for (int i=0; i<itemStates.length; i++)
		{
			if(!itemStates[i].unlocked)
			{
				indexList.add(Integer.valueOf(i));
				++count;
			}
		}
		
		if (count == 0)
			return -1;
		
		int index = (int)(Math.random() * count);
		
		return indexList.get(index).intValue();
	}
	
	private int rollMemo()
	{
		int maxRollValue = 340;
		
		// Values 0..339: 0..10 gives 6, and each later band of ten goes one higher up to 29 at
		// 240. Values 241..339 return -1, so 99 of 340 outcomes miss.
		int rollValue = (int)(Math.random() * maxRollValue);
		if (rollValue <= 10) return 6;
		if (rollValue <= 20) return 7;
		if (rollValue <= 30) return 8;
		if (rollValue <= 40) return 9;
		if (rollValue <= 50) return 10;
		if (rollValue <= 60) return 11;
		if (rollValue <= 70) return 12;
		if (rollValue <= 80) return 13;
		if (rollValue <= 90) return 14;
		if (rollValue <= 100) return 15;
		if (rollValue <= 110) return 16;
		if (rollValue <= 120) return 17;
		if (rollValue <= 130) return 18;
		if (rollValue <= 140) return 19;
		if (rollValue <= 150) return 20;
		if (rollValue <= 160) return 21;
		if (rollValue <= 170) return 22;
		if (rollValue <= 180) return 23;
		if (rollValue <= 190) return 24;
		if (rollValue <= 200) return 25;
		if (rollValue <= 210) return 26;
		if (rollValue <= 220) return 27;
		if (rollValue <= 230) return 28;
		if (rollValue <= 240) return 29;

		return -1;
	}
	
	private static final int KIND_MEMO = 1;
	/**
	 * Same uniform pick as pickUnownedCharacter, over memoStates.
	 */
	private int pickUnownedMemo()
	{
		int count = 0;
		
		List<Integer> indexList = new ArrayList<Integer>();
		for (int i=0; i<memoStates.length; i++)
		{
			if(!memoStates[i].unlocked)
			{
				indexList.add(Integer.valueOf(i));
				++count;
			}
		}
		
		if (count == 0)
			return -1;
		
		int index = (int)(Math.random() * count);
		
		return indexList.get(index).intValue();
	}
	
	/**
	 * The index is not range-checked here; a value outside 0..19 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getCharacterResId(int index)
	{
		return characterStates[index].resId;
	}
	
	public boolean isCharacterShown(int index)
	{
		return characterStates[index].shown;
	}
	
	public int getItemResId(int index)
	{
		return itemStates[index].resId;
	}
	
	public boolean isItemShown(int index)
	{
		return itemStates[index].shown;
	}	
	
	public int getMemoResId(int index)
	{
		return memoStates[index].resId;
	}
	
	public boolean isMemoShown(int index)
	{
		return memoStates[index].shown;
	}
	
	public void load()
	{
		PrefsStore store = PrefsStore.getInstance();
		
		// Each call replaces every state object. Unlocked is read from the preference, falling
		// back to the default table, and shown goes back to false.
		for (int i=0; i<memoThumbResIds.length; i++)
		{
			memoStates[i] = new MemoState();
			memoStates[i].resId = memoThumbResIds[i];
			memoStates[i].unlocked = store.getBooleanPref(memoPrefKeys[i], memoUnlockDefaults[i]);
		}
		
		for(int i=0; i<pesoResIds.length; i++)
		{
			characterStates[i] = new CharacterState();
			characterStates[i].resId = pesoThumbResIds[i];
			characterStates[i].unlocked = store.getBooleanPref(characterPrefKeys[i], characterUnlockDefaults[i]);
		}
		
		for(int i=0; i<itemThumbResIds.length; i++)
		{
			itemStates[i] = new ItemState();
			itemStates[i].resId = itemThumbResIds[i];
			itemStates[i].unlocked = store.getBooleanPref(itemPrefKeys[i], itemUnlockDefaults[i]);
		}

		// Runs once per stored flag. The flag is set before unlocking, so later loads skip this
		// block. The unlocks go through the setters and are therefore persisted. Example: point
		// 250 unlocks memos 6 and 7, characters 7 and 8, and items 8 and 9.
		if(!store.isConvertPoint())
		{
			store.setConvertPoint(true);
			
			int point = store.getMetapsPoint();
			if (point >= 80) setMemoUnlocked(6, true);
			if (point >= 200) setMemoUnlocked(7, true);
			if (point >= 320) setMemoUnlocked(8, true);
			if (point >= 440) setMemoUnlocked(9, true);

			if (point >= 120) setCharacterUnlocked(7, true);
			if (point >= 240) setCharacterUnlocked(8, true);
			if (point >= 360) setCharacterUnlocked(9, true);
			if (point >= 480) setCharacterUnlocked(10, true);
			
			if (point >= 40) setItemUnlocked(8, true);
			if (point >= 160) setItemUnlocked(9, true);
			if (point >= 280) setItemUnlocked(10, true);
			if (point >= 400) setItemUnlocked(11, true);
		}
	}
	
	public boolean isCharacterUnlocked(int index)
	{
		return characterStates[index].unlocked;
	}
	
	/**
	 * Returns false at the first locked entry in memo, character, then item order; true only when
	 * all 70 are unlocked.
	 */
	public boolean isAllUnlocked()
	{
		for (int i=0; i<memoThumbResIds.length; i++)
		{
			if (!memoStates[i].unlocked)
				return false;
		}
		for(int i=0; i<pesoResIds.length; i++)
		{
			if (!characterStates[i].unlocked)
				return false;
		}
		
		for(int i=0; i<itemThumbResIds.length; i++)
		{
			if (!itemStates[i].unlocked)
				return false;
		}
		
		return true;
	}	
	
	public boolean isItemUnlocked(int index)
	{
		return itemStates[index].unlocked;
	}
	
	public boolean isMemoUnlocked(int index)
	{
		return memoStates[index].unlocked;
	}
	
	/**
	 * type is one of the KIND constants after drawCard. index stays -1 and hit false when nothing
	 * new was granted.
	 */
	public static class DrawResult
	{
		public boolean hit = false;
		public int type = 0;
		public int index = -1;
	}
	
	public DrawResult drawCard()
	{
		DrawResult result = new DrawResult();
		
		int rollScale = 3;
		// Math.random()*3 truncates to 0..2, so kind is 1..3, matching KIND_MEMO, KIND_CHARACTER
		// and KIND_ITEM with equal chance.
		int kind = (int)(Math.random() * rollScale) + 1;
		
		
		if(kind == KIND_MEMO)
		{
			result.type = KIND_MEMO;
			
			int memo = rollMemo();
			// A roll that lands on an already unlocked memo is treated like a -1 roll, as a miss.
			if (memo != -1 && !isMemoUnlocked(memo))
			{
				//new card
				result.hit = true;
				result.index = memo;
				
				setMemoUnlocked(memo, true);
				setMemoShown(memo, true);
			}
		}
		else if(kind == KIND_CHARACTER)
		{
			result.type = KIND_CHARACTER;

			int character = rollCharacter();
			if (character != -1 && !isCharacterUnlocked(character))
			{
				//new card
				result.hit = true;
				result.index = character;
				
				setCharacterUnlocked(character, true);
				setCharacterShown(character, true);
			}
		}
		else if(kind == KIND_ITEM)
		{
			result.type = KIND_ITEM;

			int item = rollItem();
			if (item != -1 && !isItemUnlocked(item))
			{
				//new card
				result.hit = true;
				result.index = item;
				
				setItemUnlocked(item, true);
				setItemShown(item, true);
			}
		}
		
		if(!result.hit)
		{
			//lose   
			
			int continuouslyLose = PrefsStore.getInstance().getContinuouslyLose();
			// The counter counts consecutive misses. Starting from 0, ten misses raise it to 10,
			// and the next draw whose roll misses takes the forced branch below, which grants a
			// locked card of the rolled kind.
			if(continuouslyLose < 10)
			{
				PrefsStore.getInstance().setContinuouslyLose(continuouslyLose+1);
				return result;
			}
			else
			{
				if(kind == KIND_MEMO)
				{
					result.type = KIND_MEMO;
					
					//10回連続外れたので集めていないアイテムが出る
					int memo = pickUnownedMemo();
					
					// If every memo is already unlocked the method returns before the reset below.
					// The counter therefore stays at 10, and later misses keep reaching this
					// branch.
					if (memo == -1)
					{
						//全アイテムが揃ってる
						return result;
					}
					else
					{
						//new card
						
						result.type = KIND_MEMO;
						result.hit = true;
						result.index = memo;
						
						setMemoUnlocked(memo, true);
						setMemoShown(memo, true);
					}					
				}
				else if(kind == KIND_CHARACTER)
				{
					result.type = KIND_CHARACTER;

					int character = pickUnownedCharacter();
					if (character == -1)
					{
						return result;
					}
					else
					{
						result.type = KIND_CHARACTER;
						result.hit = true;
						result.index = character;
						setCharacterUnlocked(character, true);
						setCharacterShown(character, true);
					}
				}
				else if(kind == KIND_ITEM)
				{
					result.type = KIND_ITEM;

					int item = pickUnownedItem();
					if (item == -1)
					{
						return result;
					}
					else
					{
						result.type = KIND_ITEM;
						result.hit = true;
						result.index = item;
						setItemUnlocked(item, true);
						setItemShown(item, true);
					}
				}
			}
		}
		
		// Reached only after a hit, whether from the roll or the forced pick, so the miss streak
		// starts over.
		PrefsStore.getInstance().setContinuouslyLose(0);

		return result;
	}
	
	/**
	 * Writes the in-memory flag and the preference together, so the value survives the next
	 * load(). The setShown methods, by contrast, change memory only.
	 */
	public void setCharacterUnlocked(int index, boolean unlocked)
	{
		characterStates[index].unlocked = unlocked;
		PrefsStore.getInstance().putBooleanPref(characterPrefKeys[index], unlocked);		
	}
	
	public void setCharacterShown(int index, boolean shown)
	{
		characterStates[index].shown = shown;
	}
	
	public void setItemUnlocked(int index, boolean unlocked)
	{
		itemStates[index].unlocked = unlocked;
		PrefsStore.getInstance().putBooleanPref(itemPrefKeys[index], unlocked);		
	}
	
	public void setItemShown(int index, boolean shown)
	{
		itemStates[index].shown = shown;
	}
	
	public void setMemoUnlocked(int index, boolean unlocked)
	{
		memoStates[index].unlocked = unlocked;
		PrefsStore.getInstance().putBooleanPref(memoPrefKeys[index], unlocked);		
	}
	
	public void setMemoShown(int index, boolean shown)
	{
		memoStates[index].shown = shown;
	}
}
