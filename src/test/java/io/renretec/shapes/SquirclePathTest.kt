/*
 * Checks the squircle builders. The curve reaches the full rectangle but leaves the corner pixel
 * outside, padding grows every side, and a radius under one pixel gives a plain rectangle.
 */
package io.renretec.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asSkiaPath
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class SquirclePathTest {
  /**
   * Each edge is compared within 0.01 because curve bounds are computed in floating point; the
   * message shows the actual rect.
   */
  private fun assertBounds(expected: Rect, path: Path) {
    val actual = path.getBounds()
    listOf(
      expected.left to actual.left,
      expected.top to actual.top,
      expected.right to actual.right,
      expected.bottom to actual.bottom
    ).forEach { (e, a) -> assertEquals(e, a, 0.01f, "bounds $actual") }
  }

  @Test
  fun curveSpansTheBoundsAndRoundsTheCorners() {
    val path = createSquirclePath(Rect(0f, 0f, 100f, 60f), cornerRadius = 20f)
    assertBounds(Rect(0f, 0f, 100f, 60f), path)
    // (1, 1) falls outside the rounded corner, while the centre is filled.
    assertFalse(path.asSkiaPath().contains(1f, 1f))
    assertTrue(path.asSkiaPath().contains(50f, 30f))
  }

  @Test
  fun paddingExpandsTheBounds() {
    // Padding 10 on Rect(10, 10, 90, 50) widens each side to give (0, 0, 100, 60).
    val path = createPaddedSquirclePath(Rect(10f, 10f, 90f, 50f), padding = 10f, cornerRadius = 20f)
    assertBounds(Rect(0f, 0f, 100f, 60f), path)
  }

  @Test
  fun radiusUnderOnePixelGivesThePlainRectangle() {
    val path = createSquirclePath(Rect(0f, 0f, 100f, 60f), cornerRadius = 0.5f)
    assertBounds(Rect(0f, 0f, 100f, 60f), path)
    // Unlike the rounded case, the corner point (1, 1) is now filled.
    assertTrue(path.asSkiaPath().contains(1f, 1f))
  }
}
