package io.renretec.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * Creates a Path for a "squircle" shape - a superellipse filling the given bounds.
 *
 * The shape follows the superellipse formula: |x/a|^n + |y/b|^n = 1 where n > 2
 * creates "squircle" corners. n = 4 is the classic "squircle" shape.
 */
fun createSquirclePath(
  bounds: Rect,
  cornerRadius: Float,
  smoothness: Float = 4f
): Path {
  val path = Path()
  val width = bounds.right - bounds.left
  val height = bounds.bottom - bounds.top
  val centerX = bounds.center.x
  val centerY = bounds.center.y

  // For very small or zero corner radius, just use a regular rect
  val maxRadius = minOf(width, height) / 2
  val effectiveRadius = cornerRadius.coerceIn(0f, maxRadius)

  // Below one pixel the shape is a plain rectangle. Beyond this check the radius does not change
  // the curve; the superellipse always spans the full bounds.
  if (effectiveRadius < 1f) {
    path.addRect(bounds)
    return path
  }

  // Generate points along the squircle perimeter
  val segments = 100 // Number of segments for smooth curves
  val halfWidth = width / 2
  val halfHeight = height / 2

  // Exponent for the parametric form of |x/a|^n + |y/b|^n = 1
  val n = 2.0 / smoothness

  // Inclusive range gives 101 points; the last, at 2π, repeats the first.
  for (i in 0..segments) {
    val angle = (i.toDouble() / segments) * 2 * PI
    val cosA = cos(angle)
    val sinA = sin(angle)

    // Superellipse parametric equation
    val x =
      centerX + halfWidth * sign(cosA) * cosA.absoluteValue.pow(n).toFloat()
    val y =
      centerY + halfHeight * sign(sinA) * sinA.absoluteValue.pow(n).toFloat()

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
 * Creates a squircle path with padding applied. Expands the bounds by padding and passes the
 * corner radius through.
 */
fun createPaddedSquirclePath(
  bounds: Rect,
  padding: Float,
  cornerRadius: Float,
  smoothness: Float = 4f
): Path {
  // Negative padding shrinks the bounds.
  val paddedBounds =
    Rect(
      left = bounds.left - padding,
      top = bounds.top - padding,
      right = bounds.right + padding,
      bottom = bounds.bottom + padding
    )
  return createSquirclePath(paddedBounds, cornerRadius, smoothness)
}

/** Helper to get sign of a float (-1, 0, or 1) */
private fun sign(value: Float): Float =
  when {
    value > 0f -> 1f
    value < 0f -> -1f
    else -> 0f
  }

/** Helper to get sign of a double (-1, 0, or 1) */
private fun sign(value: Double): Float =
  when {
    value > 0 -> 1f
    value < 0 -> -1f
    else -> 0f
  }
