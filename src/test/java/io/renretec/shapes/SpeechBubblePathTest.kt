/*
 * Checks speechBubblePath through its bounds and Skia hit tests. The tail adds its height below or
 * above the body. Its centre is kept away from the rounded corners, even when the body is too
 * narrow for that margin.
 */
package io.renretec.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asSkiaPath
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class SpeechBubblePathTest {
  private val body = Rect(0f, 0f, 100f, 40f)

  @Test
  fun tailAddsItsHeightBelowOrAboveTheBody() {
    // The arguments are corner radius 8, tail width 20 (half 10) and tail height 10, so the bottom
    // grows from 40 to 50.
    val bottom = speechBubblePath(body, 8f, 20f, 10f, tailAnchorX = 50f, tailOnBottom = true)
    assertEquals(Rect(0f, 0f, 100f, 50f), bottom.getBounds())
    // (50, 45) lies halfway down the tail, which shows the tail is filled and does not only widen
    // the bounds.
    assertTrue(bottom.asSkiaPath().contains(50f, 45f))

    val top = speechBubblePath(body, 8f, 20f, 10f, tailAnchorX = 50f, tailOnBottom = false)
    assertEquals(Rect(0f, -10f, 100f, 40f), top.getBounds())
    assertTrue(top.asSkiaPath().contains(50f, -5f))
  }

  @Test
  fun tailAnchorIsClampedOffTheCorners() {
    // Anchor far right: the tail centre stops at right - r - halfTail = 100 - 8 - 10 = 82.
    val path = speechBubblePath(body, 8f, 20f, 10f, tailAnchorX = 500f, tailOnBottom = true)
    assertEquals(Rect(0f, 0f, 100f, 50f), path.getBounds())
    assertTrue(path.asSkiaPath().contains(82f, 48f))
  }

  @Test
  fun bubbleNarrowerThanItsTailDoesNotThrow() {
    // Left 0, right 40, r 10, halfTail 12: the tail centre is pinned at 22.
    val path =
      speechBubblePath(Rect(0f, 0f, 40f, 40f), 10f, 24f, 10f, tailAnchorX = 0f, tailOnBottom = true)
    // The lower limit is 0 + 10 + 12 = 22, and the upper limit is 40 - 10 - 12 = 18, which is
    // below it; the expected 22 shows that the lower limit wins.
    assertEquals(Rect(0f, 0f, 40f, 50f), path.getBounds())
    assertTrue(path.asSkiaPath().contains(22f, 48f))
  }
}
