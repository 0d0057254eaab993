/*
 * Checks PrefsStore's defaults and per-id keys. Main back defaults to 2, alarm sound to on,
 * opacity to 100 and the referrer to organic. Opacities for ids 1 and 12 are kept apart, so
 * removing one leaves the other. A memo set to null reads back empty.
 */
package org.garvivo.android.kumamonmemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void defaultsPerIdKeysRemoveAndNull() {
        PrefsStore.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsStore store = PrefsStore.getInstance();

        assertEquals(2, store.getMainBack());
        assertTrue(store.isMemoAlarmSound(3));
        assertEquals(100, store.getMemoOpacity(3));
        assertEquals("organic", store.getInstallReferrer());

        store.setMemoOpacity(1, 40);
        store.setMemoOpacity(12, 60);
        assertEquals(40, store.getMemoOpacity(1));
        assertEquals(60, store.getMemoOpacity(12));

        // Removing the value restores the default 100 for id 1 only.
        store.removeMemoOpacity(1);
        assertEquals(100, store.getMemoOpacity(1));
        assertEquals(60, store.getMemoOpacity(12));

        store.setMemo(5, "shopping");
        assertEquals("shopping", store.getMemo(5));
        store.setMemo(5, null);
        assertEquals("", store.getMemo(5));
    }
}
