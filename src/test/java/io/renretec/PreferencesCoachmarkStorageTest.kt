/*
 * Checks PreferencesCoachmarkStorage on a temporary preferences node. Unset keys give the default,
 * a fresh instance on the node sees writes, removal forgets a key, and getAllKeys lists only the
 * node's own keys, not those of a child.
 */
package io.renretec

import java.util.prefs.Preferences
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class PreferencesCoachmarkStorageTest {
  /**
   * The nanoTime suffix gives each run its own node, and removeNode deletes it afterwards.
   */
  private val node = Preferences.userRoot().node("io_renretec_test_${System.nanoTime()}")

  @AfterTest fun removeNode() = node.removeNode()

  @Test
  fun flagsAreKeptForgottenAndListed() {
    val storage: CoachmarkStorage = PreferencesCoachmarkStorage(node)
    assertTrue(storage.getBoolean("intro", true))
    assertFalse(storage.getBoolean("intro", false))

    storage.putBoolean("intro", true)
    storage.putBoolean("menu", false)
    node.node("child").putBoolean("nested", true)
    assertTrue(PreferencesCoachmarkStorage(node).getBoolean("intro", false))
    assertEquals(setOf("intro", "menu"), storage.getAllKeys())

    storage.remove("intro")
    assertFalse(PreferencesCoachmarkStorage(node).getBoolean("intro", false))
    assertEquals(setOf("menu"), storage.getAllKeys())
  }
}
