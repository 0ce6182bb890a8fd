package unnamed

import android.graphics.Point
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

object RotationUtils {

    /** Turns [point] in place by [degrees] (clockwise on screen) around ([cx], [cy]). */
    @JvmStatic
    fun rotatePoint(point: Point, cx: Float, cy: Float, degrees: Float) {
        val rad = Math.toRadians(degrees.toDouble())
        val dx = point.x - cx
        val dy = point.y - cy
        val x = cx + dx * cos(rad) - dy * sin(rad)
        val y = cy + dx * sin(rad) + dy * cos(rad)
        point.set(x.roundToInt(), y.roundToInt())
    }
}
