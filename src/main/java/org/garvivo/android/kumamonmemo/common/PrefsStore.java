/*
 * Process-wide wrapper around one private SharedPreferences file that holds the app's settings. It
 * offers generic typed get, put and remove methods, plus named accessors that fix each key and its
 * default. Per-memo values use a key prefix followed by the memo id, so one file holds data for
 * any number of memos. init must be called with a Context before any other method, because until
 * then prefs is null and every accessor throws.
 */
package org.garvivo.android.kumamonmemo.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * SharedPreferences Utility.
 */
@SuppressLint({"CommitPrefEdits", "NewApi"})
public class PrefsStore {

    // Created eagerly when the class loads, so getInstance never returns null, but the instance
    // cannot be used until init runs.
    private static PrefsStore instance = new PrefsStore();
    // Changing this name points the store at a different file, and values saved under the old name
    // are no longer read.
    private static String prefsName = "PREF_GARVIVO";
    private static boolean supportsApply;

    static {
        // True on every version from GINGERBREAD on; commitEditor uses it to choose apply over
        // commit.
        supportsApply = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    private SharedPreferences prefs;

    protected PrefsStore() {
    }

    /**
     * 単一インスタンスの取得
     */
    public synchronized static PrefsStore getInstance() {
        return instance;
    }

    /**
     * 初期化
     */
    public void init(Context context) {
        // A later call replaces prefs with the file for the given context. MODE_PRIVATE limits
        // access to this app.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * データの保存（Commit or Apply）
     */
    private void commitEditor(SharedPreferences.Editor editor) {
        // apply updates memory at once and writes to disk in the background, while commit writes
        // synchronously. Either way, a get right after a put sees the new value.
        if (supportsApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * int型 Pref保存
     */
    public void putIntPref(String key, int value) {
        // Each put opens its own editor and saves one key, so several puts make several separate
        // writes.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        commitEditor(editor);
    }

    /**
     * long型 Pref保存
     */
    public void putLongPref(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        commitEditor(editor);
    }

    /**
     * String型 Pref保存
     */
    public void putStringPref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        commitEditor(editor);
    }

    /**
     * Boolean型 Pref保存
     */
    public void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    /**
     * int型 Pref取得
     */
    public int getIntPref(String key, int defValue) {
        // Returns defValue when the key is missing. A key stored under a different type makes
        // SharedPreferences throw ClassCastException.
        return prefs.getInt(key, defValue);
    }

    /**
     * long型 Pref取得
     */
    public long getLongPref(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * String型 Pref取得
     */
    public String getStringPref(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Boolean型 Pref取得
     */
    public boolean getBooleanPref(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Pref削除
     */
    public void removePref(String key) {
        // Once a key is removed, its getter falls back to the default again.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        commitEditor(editor);
    }

    public void setNotification(boolean value) {
        putBooleanPref("notification", value);
    }

    public boolean isNotification() {
        return getBooleanPref("notification", false);
    }

    // Sound defaults to on, while vibration and notification default to off.
    public boolean isSoundEnabled() {
        return getBooleanPref("pref_key_sound_enable", true);
    }

    public void setSoundEnabled(boolean value) {
        putBooleanPref("pref_key_sound_enable", value);
    }

    public boolean isVibrationEnabled() {
        return getBooleanPref("pref_key_vibration", false);
    }

    public void setVibrationEnabled(boolean value) {
        putBooleanPref("pref_key_vibration", value);
    }

    public boolean isGachaNotificationEnabled() {
        return getBooleanPref("pref_key_gacha_notification", true);
    }

    public void setGachaNotificationEnabled(boolean value) {
        putBooleanPref("pref_key_gacha_notification", value);
    }

    public boolean isFirstGameGacha() {
        return getBooleanPref("pref_is_first_game_gacha", true);
    }

    public void setFirstGameGacha(boolean value) {
        putBooleanPref("pref_is_first_game_gacha", value);
    }

    public boolean isSuggestStampEnabled() {
        return getBooleanPref("pref_enable_suggest_stamp", true);
    }

    public void setSuggestStampEnabled(boolean value) {
        putBooleanPref("pref_enable_suggest_stamp", value);
    }

    public boolean isHowtoSetupEnabled() {
        return getBooleanPref("pref_enable_howto_setup", true);
    }

    public void setHowtoSetupEnabled(boolean value) {
        putBooleanPref("pref_enable_howto_setup", value);
    }

    public boolean isConvertPoint() {
        return getBooleanPref("pref_is_convert_point", false);
    }

    public void setConvertPoint(boolean value) {
        putBooleanPref("pref_is_convert_point", value);
    }

    public boolean isKisekaeBadge() {
        return getBooleanPref("pref_is_kisekae_badge", false);
    }

    public void setKisekaeBadge(boolean value) {
        putBooleanPref("pref_is_kisekae_badge", value);
    }

    // Key strings must stay exactly as written, because saved values are found only by the same
    // string.
    public boolean isSharedApp() {
        return getBooleanPref("pref_is_shareded_app", false);
    }

    public void setSharedApp(boolean value) {
        putBooleanPref("pref_is_shareded_app", value);
    }

    public int getLaunchNum() {
        return getIntPref("launch_num", 0);
    }

    public void setLaunchNum(int num) {
        putIntPref("launch_num", num);
    }

    // Returns 0 when no day has been stored.
    public int getLastShowComicNewDay() {
        return getIntPref("pref_last_show_comic_new_day", 0);
    }

    public void setLastShowComicNewDay(int value) {
        putIntPref("pref_last_show_comic_new_day", value);
    }

    // Defaults to 2 when no main background has been saved.
    public int getMainBack() {
        return getIntPref("pref_main_back", 2);
    }

    public int getMetapsPoint() {
        return getIntPref("pref_key_metaps_point", 0);
    }

    public void setMainBack(int value) {
        putIntPref("pref_main_back", value);
    }

    // Starts at 4 when nothing is stored.
    public int getGameGachaStar() {
        return getIntPref("pref_game_gacha_star", 4);
    }

    public int getMainMenuButtonBack() {
        return getIntPref("pref_main_menu_button_back", 0);
    }

    public void setMainMenuButtonBack(int value) {
        putIntPref("pref_main_menu_button_back", value);
    }

    // Long values such as this one default to 0 when unset.
    public long getRecoverTimeForStar() {
        return getLongPref("pref_recover_time_for_star", 0);
    }

    public void setRecoverTimeForStar(long value) {
        putLongPref("pref_recover_time_for_star", value);
    }

    public long getLastRewardVideoTime() {
        return getLongPref("pref_last_reward_videwo_time", 0);
    }

    public void setLastRewardVideoTime(long value) {
        putLongPref("pref_last_reward_videwo_time", value);
    }

    public int getContinuouslyLose() {
        return getIntPref("pref_continuously_lose", 0);
    }

    public void setContinuouslyLose(int value) {
        putIntPref("pref_continuously_lose", value);
    }

    // Defaults to "organic". This class has no setter for it, so only a putStringPref call with
    // this key changes it.
    public String getInstallReferrer() {
        return getStringPref("pref_install_referrer", "organic");
    }

    public int getWallpaper() {
        return getIntPref("pref_key_wallpaper", 0);
    }

    public void setWallpaper(int value) {
        putIntPref("pref_key_wallpaper", value);
    }

    public long getLastLaunchTime() {
        return getLongPref("pref_last_launch_time", 0);
    }

    public void setLastLaunchTime(long value) {
        putLongPref("pref_last_launch_time", value);
    }

    public void setGameGachaStar(int value) {
        putIntPref("pref_game_gacha_star", value);
    }

    public void setPinAppWidgetBadge(boolean value) {
        putBooleanPref("pref_pin_app_widget_badge", value);
    }

    // Per-memo keys append the decimal id to a prefix, so id 3 gives "pref_memo_alarm3". An int id
    // adds only digits or a minus sign, so this key never collides with the
    // "pref_memo_alarm_sound" or "pref_memo_alarm_time" keys, whose prefixes continue with an
    // underscore.
    public boolean isMemoAlarm(int id) {
        return getBooleanPref("pref_memo_alarm" + id, false);
    }

    public void setMemoAlarm(int id, boolean value) {
        putBooleanPref("pref_memo_alarm" + id, value);
    }

    // The alarm sound defaults to on for each memo, even when no alarm is set.
    public boolean isMemoAlarmSound(int id) {
        return getBooleanPref("pref_memo_alarm_sound" + id, true);
    }

    public void setMemoAlarmSound(int id, boolean value) {
        putBooleanPref("pref_memo_alarm_sound" + id, value);
    }

    public int getPeso(int id) {
        return getIntPref("pref_key_peso" + id, 0);
    }

    public void setPeso(int id, int value) {
        putIntPref("pref_key_peso" + id, value);
    }

    // An id that was never saved yields an empty memo rather than null.
    public String getMemo(int id) {
        return getStringPref("pref_key_memo" + id, "");
    }

    public void setMemo(int id, String value) {
        putStringPref("pref_key_memo" + id, value);
    }

    public int getItem(int id) {
        return getIntPref("pref_key_item" + id, 0);
    }

    public void setItem(int id, int value) {
        putIntPref("pref_key_item" + id, value);
    }

    // A memo that was never saved reports opacity 100 and text size 1.
    public int getMemoOpacity(int id) {
        return getIntPref("pref_memo_opacity" + id, 100);
    }

    public void setMemoOpacity(int id, int value) {
        putIntPref("pref_memo_opacity" + id, value);
    }

    public int getBack(int id) {
        return getIntPref("pref_key_back" + id, 0);
    }

    public void setBack(int id, int value) {
        putIntPref("pref_key_back" + id, value);
    }

    public int getMemoTextColorIndex(int id) {
        return getIntPref("pref_memo_text_color_index" + id, 0);
    }

    public void setMemoTextColorIndex(int id, int value) {
        putIntPref("pref_memo_text_color_index" + id, value);
    }

    public int getMemoTextSize(int id) {
        return getIntPref("pref_memo_text_size" + id, 1);
    }

    public void setMemoTextSize(int id, int value) {
        putIntPref("pref_memo_text_size" + id, value);
    }

    public long getMemoAlarmTime(int id) {
        return getLongPref("pref_memo_alarm_time" + id, 0);
    }

    public void setMemoAlarmTime(int id, long time) {
        putLongPref("pref_memo_alarm_time" + id, time);
    }

    // Each remove method clears one per-memo key. Clearing everything stored for a memo takes a
    // call to each of them with its id, after which every getter returns its default.
    public void removeMemoAlarm(int id) {
        removePref("pref_memo_alarm" + id);
    }

    public void removeMemoAlarmSound(int id) {
        removePref("pref_memo_alarm_sound" + id);
    }

    public void removePeso(int id) {
        removePref("pref_key_peso" + id);
    }

    public void removeMemo(int id) {
        removePref("pref_key_memo" + id);
    }

    public void removeItem(int id) {
        removePref("pref_key_item" + id);
    }

    public void removeMemoOpacity(int id) {
        removePref("pref_memo_opacity" + id);
    }

    public void removeBack(int id) {
        removePref("pref_key_back" + id);
    }

    public void removeMemoTextColorIndex(int id) {
        removePref("pref_memo_text_color_index" + id);
    }

    public void removeMemoTextSize(int id) {
        removePref("pref_memo_text_size" + id);
    }

    public void removeMemoAlarmTime(int id) {
        removePref("pref_memo_alarm_time" + id);
    }
}
