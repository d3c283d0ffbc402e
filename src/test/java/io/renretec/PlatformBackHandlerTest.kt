/*
 * Checks that PlatformBackHandler installs an AWT key dispatcher while it is composed. Escape runs
 * the latest callback and is consumed, other keys pass on, and disposal removes the dispatcher. A
 * probe counts what gets past the handler, and it is unregistered after each test.
 */
package io.renretec

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ImageComposeScene
import java.awt.KeyEventDispatcher
import java.awt.KeyboardFocusManager
import java.awt.event.KeyEvent
import javax.swing.JPanel
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals

class PlatformBackHandlerTest {
  private val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()
  private val source = JPanel()

  // Registered after the handler's dispatcher, so it sees only the keys that the handler passes on.
  private var passedOn = 0
  private val probe = KeyEventDispatcher { passedOn++; false }

  @AfterTest fun removeProbe() = kfm.removeKeyEventDispatcher(probe)

  /**
   * Builds a KEY_PRESSED event with no modifiers and sends it through the focus manager, which
   * consults the dispatchers before the asserts run.
   */
  private fun press(keyCode: Int) {
    val now = System.currentTimeMillis()
    kfm.dispatchEvent(KeyEvent(source, KeyEvent.KEY_PRESSED, now, 0, keyCode, '?'))
  }

  @Test
  fun escapeCallsTheCurrentOnBackOnceAndIsConsumedUntilDisposed() {
    var first = 0
    var second = 0
    var onBack: () -> Unit by mutableStateOf({ first++ })
    val scene = ImageComposeScene(10, 10) { PlatformBackHandler(onBack) }
    // The first render composes the handler and adds its dispatcher, so the probe registered next
    // runs after it.
    scene.render()
    kfm.addKeyEventDispatcher(probe)

    press(KeyEvent.VK_ESCAPE)
    assertEquals(1, first)
    assertEquals(0, passedOn)

    press(KeyEvent.VK_A)
    assertEquals(1, first)
    assertEquals(1, passedOn)

    // A new callback replaces the old dispatcher instead of adding a second one.
    onBack = { second++ }
    scene.render()
    // Re-adding the probe keeps it behind the dispatcher installed for the new callback.
    kfm.removeKeyEventDispatcher(probe)
    kfm.addKeyEventDispatcher(probe)
    press(KeyEvent.VK_ESCAPE)
    assertEquals(1, first)
    assertEquals(1, second)
    // passedOn stays at 1 and first stays at 1, so the new dispatcher consumed Escape and the old
    // one was removed.
    assertEquals(1, passedOn)

    // Closing disposes the composition: Escape now reaches the probe (passedOn 2), and second is
    // no longer incremented.
    scene.close()
    press(KeyEvent.VK_ESCAPE)
    assertEquals(1, second)
    assertEquals(2, passedOn)
  }
}
