/*
 * Calls onBack when Escape is pressed, through an AWT key dispatcher that stays registered only
 * while the composable is in composition.
 */
package io.renretec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import java.awt.KeyEventDispatcher
import java.awt.KeyboardFocusManager
import java.awt.event.KeyEvent

@Composable
fun PlatformBackHandler(onBack: () -> Unit) {
  DisposableEffect(onBack) {
    val dispatcher = KeyEventDispatcher { e ->
      if (e.id == KeyEvent.KEY_PRESSED && e.keyCode == KeyEvent.VK_ESCAPE) {
        onBack()
        // Returning true consumes the event, so no other dispatcher or focused component receives
        // this Escape press.
        true
      } else {
        false
      }
    }
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    kfm.addKeyEventDispatcher(dispatcher)
    onDispose { kfm.removeKeyEventDispatcher(dispatcher) }
  }
}
