package io.renretec.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path

/**
 * Creates a speech bubble path with a tail pointing to an anchor point.
 *
 * @param bounds The bounds of the bubble body
 * @param cornerRadius Radius for rounded corners
 * @param tailWidth Width of the tail at its base (on the bubble edge)
 * @param tailHeight Height/length of the tail extending beyond the bubble edge
 * @param tailAnchorX X position where the tail tip should point (clamped to bubble bounds)
 * @param tailOnBottom Whether the tail is on the bottom (true) or top (false) of the bubble
 * @return Path for the speech bubble with tail
 */
fun speechBubblePath(
  bounds: Rect,
  cornerRadius: Float,
  tailWidth: Float,
  tailHeight: Float,
  tailAnchorX: Float,
  tailOnBottom: Boolean
): Path {
  val width = bounds.right - bounds.left
  val height = bounds.bottom - bounds.top
  // Capped at half the shorter side so opposite corner arcs cannot overlap; a 100x40 bubble asks
  // for 30 and gets 20.
  val r = cornerRadius.coerceIn(0f, minOf(width, height) / 2f)

  // Clamp tail X to be within bubble bounds (with padding for corner radius)
  val halfTail = tailWidth / 2f
  // Keeps the tail base off the rounded corners. When the bubble is too narrow the upper bound is
  // raised to the lower one, because coerceIn throws if min exceeds max; with left 0, right 40, r
  // 10 and halfTail 12 the tail centre is pinned at 22.
  val clampedTailX = tailAnchorX.coerceIn(
    bounds.left + r + halfTail,
    (bounds.right - r - halfTail).coerceAtLeast(bounds.left + r + halfTail)
  )

  // Tail base points on the bubble edge
  val tailLeft = clampedTailX - halfTail
  // The tail base spans tailWidth centred on the clamped X; for tailWidth 20 at X 50 it runs from
  // 40 to 60.
  val tailRight = clampedTailX + halfTail

  // Control point for bezier curve tip (creates slight curve at tip)
  val tipCurveOffset = halfTail / 2f

  // With tailWidth 20 the tip control points sit 5 either side of the tip, which rounds it instead
  // of leaving a sharp point.
  val path = Path()

  // Both branches trace clockwise in screen coordinates (y down). The bottom edge runs right to
  // left, so there the tail is drawn right base first; the top edge runs left to right, so there
  // it is drawn left base first.
  if (tailOnBottom) {
    // Start from top-left corner, going clockwise
    path.moveTo(bounds.left + r, bounds.top)

    // Top edge
    path.lineTo(bounds.right - r, bounds.top)

    // Top-right corner
    path.arcTo(
      rect = Rect(bounds.right - r * 2, bounds.top, bounds.right, bounds.top + r * 2),
      startAngleDegrees = -90f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    // Right edge
    path.lineTo(bounds.right, bounds.bottom - r)

    // Bottom-right corner
    path.arcTo(
      rect = Rect(bounds.right - r * 2, bounds.bottom - r * 2, bounds.right, bounds.bottom),
      startAngleDegrees = 0f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    // Bottom edge - right side of tail
    path.lineTo(tailRight, bounds.bottom)

    // Tail curve going down to tip (using cubic bezier for smooth curves)
    path.cubicTo(
      // Control point 1: right side, pulling toward tip
      tailRight - tipCurveOffset,
      bounds.bottom,
      // Control point 2: below tip, creating the rounded tip
      clampedTailX + tipCurveOffset,
      bounds.bottom + tailHeight,
      // End point: the tip of the tail
      clampedTailX,
      bounds.bottom + tailHeight
    )

    // Tail curve coming back up from tip
    path.cubicTo(
      // Control point 1: below tip, creating rounded tip
      clampedTailX - tipCurveOffset,
      bounds.bottom + tailHeight,
      // Control point 2: left side, pulling toward base
      tailLeft + tipCurveOffset,
      bounds.bottom,
      // End point: left side of tail base
      tailLeft,
      bounds.bottom
    )

    // Bottom edge - left side
    path.lineTo(bounds.left + r, bounds.bottom)

    // Bottom-left corner
    path.arcTo(
      rect = Rect(bounds.left, bounds.bottom - r * 2, bounds.left + r * 2, bounds.bottom),
      startAngleDegrees = 90f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    // Left edge
    path.lineTo(bounds.left, bounds.top + r)

    // Top-left corner
    path.arcTo(
      rect = Rect(bounds.left, bounds.top, bounds.left + r * 2, bounds.top + r * 2),
      startAngleDegrees = 180f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    // The last arc ends at (left + r, top), the start point, so close adds no visible segment.
    path.close()
  } else {
    // Tail on top - mirror of bottom approach
    path.moveTo(bounds.left + r, bounds.top)

    // Top edge - left side of tail
    path.lineTo(tailLeft, bounds.top)

    // Tail curve going up to tip
    path.cubicTo(
      tailLeft + tipCurveOffset,
      bounds.top,
      clampedTailX - tipCurveOffset,
      bounds.top - tailHeight,
      clampedTailX,
      bounds.top - tailHeight
    )

    // Tail curve coming back down from tip
    path.cubicTo(
      clampedTailX + tipCurveOffset,
      bounds.top - tailHeight,
      tailRight - tipCurveOffset,
      bounds.top,
      tailRight,
      bounds.top
    )

    // Top edge - right side
    path.lineTo(bounds.right - r, bounds.top)

    // Top-right corner
    path.arcTo(
      rect = Rect(bounds.right - r * 2, bounds.top, bounds.right, bounds.top + r * 2),
      startAngleDegrees = -90f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    // Right edge
    path.lineTo(bounds.right, bounds.bottom - r)

    // Bottom-right corner
    path.arcTo(
      rect = Rect(bounds.right - r * 2, bounds.bottom - r * 2, bounds.right, bounds.bottom),
      startAngleDegrees = 0f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    // Bottom edge
    path.lineTo(bounds.left + r, bounds.bottom)

    // Bottom-left corner
    path.arcTo(
      rect = Rect(bounds.left, bounds.bottom - r * 2, bounds.left + r * 2, bounds.bottom),
      startAngleDegrees = 90f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    // Left edge
    path.lineTo(bounds.left, bounds.top + r)

    // Top-left corner
    path.arcTo(
      rect = Rect(bounds.left, bounds.top, bounds.left + r * 2, bounds.top + r * 2),
      startAngleDegrees = 180f,
      sweepAngleDegrees = 90f,
      forceMoveTo = false
    )

    path.close()
  }

  return path
}
