/*
 * Checks star paths by their bounds. Padding and scale set the tip radius, a ratio above 1 is
 * clamped so the dips never pass the tips, and zero points give an empty path.
 */
package io.renretec.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class StarPathTest {
  private val box = Rect(0f, 0f, 100f, 100f)

  // With 4 points the tips lie on the axes: the bounds are the centre plus or minus the tip radius.
  private fun assertTipRadius(expected: Float, actual: Rect) {
    assertEquals(Rect(50f - expected, 50f - expected, 50f + expected, 50f + expected), actual)
  }

  @Test
  fun paddingAndScaleSetTheTipsAndTheInnerRatioIsClampedBelowThem() {
    // Unclamped, a ratio of 2 would put the dips twice as far out as the tips.
    assertTipRadius(60f, createPaddedStarPath(box, 10f, 4, innerRadiusRatio = 2f).getBounds())
    // Scale 1.2 applied to the padded radius 60 gives 72.
    assertTipRadius(
      72f,
      createScaledStarPath(box, 10f, 4, innerRadiusRatio = 2f, scale = 1.2f).getBounds()
    )
  }

  @Test
  fun zeroPointsGivesAnEmptyPath() {
    assertTrue(createStarPath(Offset(50f, 50f), 10f, 5f, points = 0).isEmpty)
  }
}
