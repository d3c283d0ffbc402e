package io.renretec.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Creates a Path for a star shape with the specified number of points.
 *
 * @param center Center point of the star
 * @param outerRadius Radius to the outer points of the star
 * @param innerRadius Radius to the inner points (creates the "dip" between points)
 * @param points Number of points in the star
 * @return Path for the star shape
 */
fun createStarPath(
  center: Offset,
  outerRadius: Float,
  innerRadius: Float,
  points: Int = 5
): Path {
  val path = Path()
  // Tips and dips alternate, so each step is half the angle between tips; 5 points gives 36°.
  val angleStep = PI / points
  // -π/2 points up because y grows downward.
  val startAngle = -PI / 2 // Start from top

  // Two vertices per point; zero or negative points leaves the path empty before close.
  for (i in 0 until points * 2) {
    val radius = if (i % 2 == 0) outerRadius else innerRadius
    val angle = startAngle + i * angleStep
    val x = center.x + (radius * cos(angle)).toFloat()
    val y = center.y + (radius * sin(angle)).toFloat()

    if (i == 0) {
      path.moveTo(x, y)
    } else {
      path.lineTo(x, y)
    }
  }
  path.close()
  return path
}

/**
 * Creates a star path that fits within the given bounds.
 * @param bounds The bounding rectangle
 * @param padding Extra padding around the star (positive expands, negative shrinks)
 * @param points Number of star points
 * @param innerRadiusRatio Ratio of inner radius to outer radius (clamped to 0.1 to 0.9, default 0.5)
 */
fun createPaddedStarPath(
  bounds: Rect,
  padding: Float,
  points: Int = 5,
  innerRadiusRatio: Float = 0.5f
): Path {
  val center = bounds.center
  val width = bounds.width
  val height = bounds.height
  val baseRadius = minOf(width, height) / 2
  val outerRadius = baseRadius + padding
  // With base radius 50, padding 10 and ratio 0.5, outer is 60 and inner 30.
  val innerRadius = outerRadius * innerRadiusRatio.coerceIn(0.1f, 0.9f)

  return createStarPath(center, outerRadius, innerRadius, points)
}

/**
 * Creates a star path with a scale applied.
 * @param bounds The bounding rectangle
 * @param padding Base padding around the star
 * @param points Number of star points
 * @param innerRadiusRatio Ratio of inner radius to outer radius
 * @param scale Scale factor (1.0 = normal, >1.0 = bigger)
 */
fun createScaledStarPath(
  bounds: Rect,
  padding: Float,
  points: Int = 5,
  innerRadiusRatio: Float = 0.5f,
  scale: Float = 1f
): Path {
  val center = bounds.center
  val width = bounds.width
  val height = bounds.height
  val baseRadius = minOf(width, height) / 2
  // Scale applies after padding, so padding scales too: base 50, padding 10, scale 1.2 gives 72.
  val outerRadius = (baseRadius + padding) * scale
  val innerRadius = outerRadius * innerRadiusRatio.coerceIn(0.1f, 0.9f)

  return createStarPath(center, outerRadius, innerRadius, points)
}
