/*
 * Opens a window with a blue button and a yellow badge. Until the coachmark is dismissed, a dim
 * layer covers them, with white outlines and a speech bubble on top. Escape toggles the flag
 * through PlatformBackHandler: setting it writes the key, and clearing it removes the key. The
 * state therefore survives restarts, and the text shows the stored keys.
 */
package io.renretec.example

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.singleWindowApplication
import io.renretec.PlatformBackHandler
import io.renretec.PreferencesCoachmarkStorage
import io.renretec.shapes.createPaddedSquirclePath
import io.renretec.shapes.createPaddedStarPath
import io.renretec.shapes.speechBubblePath

private const val FLAG = "example_coachmark_dismissed"

/**
 * Plays the library's caller: a window that shows a coachmark until Escape dismisses it, and
 * remembers that across runs.
 */
fun main() = singleWindowApplication(title = "Coachmark example") {
  val storage = remember { PreferencesCoachmarkStorage() }
  // Storage is read only when the state is first created; each later change updates both storage
  // and state.
  var dismissed by remember { mutableStateOf(storage.getBoolean(FLAG, false)) }
  PlatformBackHandler {
    // The branch uses the value before the flip, so storage always matches the new state.
    if (dismissed) storage.remove(FLAG) else storage.putBoolean(FLAG, true)
    dismissed = !dismissed
  }

  val button = Rect(60f, 60f, 200f, 110f)
  val badge = Rect(360f, 50f, 420f, 110f)
  val bubble = Rect(40f, 160f, 600f, 230f)
  Box(Modifier.fillMaxSize().background(Color.White)) {
    Canvas(Modifier.fillMaxSize()) {
      drawRect(Color(0xFF1565C0), button.topLeft, button.size)
      drawOval(Color(0xFFF9A825), badge.topLeft, badge.size)
      if (!dismissed) {
        // A translucent black layer fills the canvas over the shapes, and the outlines are drawn
        // after it so they stay bright.
        drawRect(Color(0x99000000))
        drawPath(createPaddedSquirclePath(button, 10f, 16f), Color.White, style = Stroke(4f))
        drawPath(createPaddedStarPath(badge, 20f), Color.White, style = Stroke(4f))
        // The tail is anchored at the button's centre x and points up, because the bubble (top
        // 160) sits below the button (bottom 110).
        drawPath(speechBubblePath(bubble, 12f, 24f, 16f, button.center.x, false), Color.White)
      }
    }
    val text =
      if (dismissed) {
        "Dismissed. Stored keys: ${storage.getAllKeys()}. Escape shows the coachmark again."
      } else {
        "The blue button starts, the star marks news. Escape dismisses this."
      }
    // The text is placed in pixels so that it falls inside the bubble, at y 185 between 160 and
    // 230.
    BasicText(text, Modifier.offset { IntOffset(60, 185) })
  }
}
