package unnamed

/** Whether PlayerService's player is playing or paused. */
object PlayStatus {
    const val playing = 1
    const val paused = 2

    var current = paused
}
