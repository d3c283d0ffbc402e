/*
 * Stores coachmark flags as booleans in a per-user Java Preferences node, flushing after each
 * write or removal so the change reaches the backing store at once.
 */
package io.renretec

import java.util.prefs.Preferences

/**
 * CoachmarkStorage implementation backed by Java Preferences (desktop/JVM).
 */
class PreferencesCoachmarkStorage(
  private val prefs: Preferences = Preferences.userRoot().node("lumen_coachmark")
) : CoachmarkStorage {

  override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
    prefs.getBoolean(key, defaultValue)

  override fun putBoolean(key: String, value: Boolean) {
    prefs.putBoolean(key, value)
    prefs.flush()
  }

  override fun remove(key: String) {
    prefs.remove(key)
    prefs.flush()
  }

  /**
   * Lists only the keys stored directly in this node, not those of child nodes.
   */
  override fun getAllKeys(): Set<String> = prefs.keys().toSet()
}
